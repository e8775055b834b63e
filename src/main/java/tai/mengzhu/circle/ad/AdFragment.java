/*
 * Keeps its host context and activity from onAttach and inflates getLayoutId without attaching,
 * since the fragment manager adds the view itself. It then calls the initKotlinWidget hook once
 * the view exists. showVideoAd sends both SDK outcomes to fragmentAdClose, so a subclass's
 * follow-up runs whether the init succeeds or fails.
 */
package tai.mengzhu.circle.ad;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.openadsdk.TTAdSdk;

public abstract class AdFragment extends Fragment {
    protected FragmentActivity mActivity;
    protected Context mContext;

    protected abstract int getLayoutId();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = requireActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initKotlinWidget();
    }

    /**
     * Empty hook for subclasses to find and set up their views, which exist here because
     * onCreateView has already returned.
     */
    protected void initKotlinWidget() {
    }

    /**
     * Starts the ad SDK for a video ad. None is served, so the ad ends at once in fragmentAdClose.
     */
    protected void showVideoAd() {
        TTAdManagerHolder.init(new TTAdSdk.Callback() {
            @Override
            public void success() {
                fragmentAdClose();
            }

            @Override
            public void fail(int code, String msg) {
                fragmentAdClose();
            }
        });
    }

    /**
     * Empty by default; a subclass overrides it to continue after the video step.
     */
    protected void fragmentAdClose() {
    }
}
