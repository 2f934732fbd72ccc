/*
 * Routes activity-result requests through a headless AvoidOnResultFragment attached to the host
 * activity under the tag "AvoidOnResult". Construction looks that fragment up by tag and adds one
 * only if none is there, so every helper built on the same activity shares one fragment. Requests
 * go out either as an Observable of ActivityResult or through a Callback, and the Class overloads just
 * build an explicit Intent first.
 */
package app.result;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;

import com.dralano.lib_common.utils.onresult.AvoidOnResultFragment;

import io.reactivex.Observable;

public class OnResultHelper {
    public static final String TAG = "AvoidOnResult";

    public AvoidOnResultFragment mAvoidOnResultFragment;

    public OnResultHelper(Activity activity) {
        mAvoidOnResultFragment = getOrCreateFragment(activity);
    }

    private AvoidOnResultFragment findFragment(Activity activity) {
        return (AvoidOnResultFragment) activity.getFragmentManager().findFragmentByTag(TAG);
    }

    private AvoidOnResultFragment getOrCreateFragment(Activity activity) {
        AvoidOnResultFragment avoidOnResultFragment = findFragment(activity);
        if (avoidOnResultFragment == null) {
            avoidOnResultFragment = new AvoidOnResultFragment();
            FragmentManager fragmentManager = activity.getFragmentManager();
            fragmentManager
                    .beginTransaction()
                    .add(avoidOnResultFragment, TAG)
                    .commitAllowingStateLoss();
            // Runs the add now rather than later, so a second lookup by tag finds this fragment
            // instead of adding a duplicate, and the fragment is attached before any request goes
            // through it.
            fragmentManager.executePendingTransactions();
        }
        return avoidOnResultFragment;
    }

    public Observable<ActivityResult> requestResult(Intent intent) {
        return mAvoidOnResultFragment.startForResult(intent);
    }

    public OnResultHelper(Fragment fragment) {
        this(fragment.getActivity());
    }

    public Observable<ActivityResult> requestResult(Class<?> cls) {
        return requestResult(new Intent(mAvoidOnResultFragment.getActivity(), cls));
    }

    public void startForResult(Intent intent,Callback callback) {
        mAvoidOnResultFragment.startForResultCallback(intent,callback);
    }
    public void startForResult(Class<?> cls,Callback callback) {
      startForResult(new Intent(mAvoidOnResultFragment.getActivity(), cls),callback);
    }

    public  interface Callback{
        void  onResult(int requestCode, Intent data);
    }
}
