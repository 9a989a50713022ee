/*
 * Advances the profile screen's photo pager by one on request, wrapping from the last photo back
 * to the first. It counts the profile's media list, picks the next index, and moves the pager and
 * the photo indicator to that same index.
 */
package dating.likedme;

import app.dating.ui.MatchingPhotoListener;

import com.obtefen.desla.databinding.ActivityDatingUserProfileBinding;
import com.obtefen.desla.mvvm.model.data.DatingUserKt;
import com.obtefen.desla.mvvm.model.data.DatingUserProfile;
import com.obtefen.desla.mvvm.view.user.DatingUserProfileActivity;

import java.util.List;

public final class PhotoPagerListener implements MatchingPhotoListener {

    public final DatingUserProfileActivity activity;
    public final DatingUserProfile profile;

    public PhotoPagerListener(DatingUserProfileActivity activity, DatingUserProfile profile) {

        this.activity = activity;
        this.profile = profile;
    }

    @Override
    public final void showNextPhoto(int position) {

        int lastPosition;
        int nextPosition;
        List<String> allMedias;

        // With a null profile or a null media list the count stays 0.
        lastPosition = 0;

        if (profile != null && (allMedias = DatingUserKt.getAllMedias(profile)) != null) {
            lastPosition = allMedias.size();
        }
        // Turns the count into the last valid index; with no media it becomes -1, so every
        // position wraps to 0.
        --lastPosition;
        // After the last photo, wrap around to the first one.
        if (position < lastPosition) {
            // Example: three photos give lastPosition 2, so position 1 goes to 2 and position 2
            // goes back to 0.
            nextPosition = position + 1;
        } else {
            nextPosition = 0;
        }
        ActivityDatingUserProfileBinding binding = (ActivityDatingUserProfileBinding) activity.getBinding();

        // The pager and the indicator are both set to the same index so they stay in step.
        binding.vp2Photos.setCurrentItem(nextPosition);
        binding.datingPhotoIndicatorView.setSelected(nextPosition);
    }
}
