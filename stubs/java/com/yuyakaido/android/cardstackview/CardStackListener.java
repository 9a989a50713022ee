// Stands in for com.yuyakaido.android:card-stack-view (CardStackListener), which no served
// repository holds. Java, as in the library, so implementers may declare the direction nullable or not.
package com.yuyakaido.android.cardstackview;

import android.view.View;

/** Card events of a CardStackView, in the one-argument form the app implements. */
public interface CardStackListener {
    /**
     * Unlike this stub, the library's onCardDragging also passes the drag ratio, and its
     * onCardAppeared and onCardDisappeared also pass the card's position.
     */
    void onCardDragging(Direction direction);

    void onCardSwiped(Direction direction);

    void onCardRewound();

    void onCardCanceled();

    void onCardAppeared(View view);

    void onCardDisappeared(View view);
}
