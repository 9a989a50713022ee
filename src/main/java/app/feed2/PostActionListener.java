/*
 * Receives the actions a user takes on a feed post. Each action is keyed either by the post object
 * or by its list position; sharing takes a facility filter instead, and image loading also takes
 * the target view.
 */
package app.feed2;

import android.net.Uri;
import android.widget.ImageView;

import app.feed.FacilityFilter;

import com.obtefen.police.mvvm.model.data.post.PostInfo;
import com.obtefen.police.mvvm.model.data.post.Votes;

import java.util.List;

public interface PostActionListener {
    void onOpen(PostInfo post);

    void onPin(PostInfo post);

    void onShare(FacilityFilter filter);

    void onVote(int position, Votes.Option option);

    void onLinkOpen(Uri uri);

    void loadImage(ImageView imageView, PostInfo post);

    void onLike(PostInfo post);

    void onItemClick(int i, PostInfo post);

    void onComment(PostInfo post, List<String> images, int index);

    void onSave(PostInfo post);
}
