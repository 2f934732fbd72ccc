/*
 * Hosts the three bottom-tab fragments of the main screen and routes incoming scheme jumps to a
 * tab and a target page. onCreate shows the home tab, then processExtraData may select another
 * tab; onNewIntent runs that step again for later intents. Tab taps go through
 * onNavigationItemSelected to switchFragment, which swaps the fragment in R.id.main_fragment. The
 * MainPresenter device check and the IMHelper logout callback both end in showDeviceNotAllow,
 * which signs out and opens the login screen.
 */
package com.norvatec.college.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.norvatec.college.R;
import com.norvatec.college.common.AccountHelper;
import com.norvatec.college.common.IMHelper;
import com.norvatec.college.common.SchemeHelper;
import com.norvatec.college.common.config.OnlineConfig;
import com.norvatec.college.data.cache.CourseCacheHelper;
import com.norvatec.college.ui.base.BaseActivity;
import com.norvatec.college.ui.main.course.MainCourseFragment;
import com.norvatec.college.ui.main.home.MainHomeFragment;
import com.norvatec.college.ui.main.mine.MainMineFragment;
import com.norvatec.college.ui.user.login.LoginActivity;
import com.norvatec.college.utils.AppCompat;
import com.norvatec.college.utils.google.Optional;
import com.norvatec.college.widget.TipDialog;
import com.norvatec.college.widget.update.UpdateHelper;

import java.util.HashMap;
import java.util.Map;

public class MainActivity extends BaseActivity implements IMainView, BottomNavigationView.OnNavigationItemSelectedListener, IMHelper.ConnectionListener {

    @BindView(R.id.navigation)
    BottomNavigationView mNavigation;

    private MainPresenter mMainPresenter;

    /**
     * Maps the mainTab value of scheme data to a bottom navigation item id; a value that is not a
     * key, including null, yields null and leaves the tab unchanged.
     */
    private Map<String, Integer> mainTabMap = new HashMap<String, Integer>() {{
        put("home", R.id.navigation_home);
        put("course", R.id.navigation_course);
        put("mine", R.id.navigation_mine);
    }};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        bindPresenter(mMainPresenter = new MainPresenter(this));
        mNavigation.setOnNavigationItemSelectedListener(this);

        mNavigation.setItemTextAppearanceActive(R.style.bottom_selected_text);
        mNavigation.setItemTextAppearanceInactive(R.style.bottom_normal_text);

        // Home is shown first on every create; processExtraData runs after it so a scheme jump can
        // replace it with another tab.
        switchFragment(R.id.navigation_home);
        processExtraData();

        CourseCacheHelper.getInstance().setup(this);
        IMHelper.getInstance().setConnectListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, not only at creation, so the config refresh and the update check
        // repeat each time the screen comes back; onDestroy cancels the update helper.
        OnlineConfig.getInstance().refresh();
        UpdateHelper.checkUpdate(this);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // NEW_TASK lets callers pass a Context that is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this new intent instead of the one that created the
        // activity.
        setIntent(intent);
        processExtraData();
    }

    /**
     * 主要用于处理页面跳转。
     */
    private void processExtraData() {
        SchemeHelper.SchemeData schemeData = SchemeHelper.getSchemeData();
        if (schemeData == null) return;

        // A missing needLogin flag counts as true, so scheme data without it is handled only for a
        // logged-in user.
        boolean needLogin = Optional.fromNullable(schemeData.getNeedLogin()).or(true);
        boolean hasLogin = AccountHelper.getInstance().hasLogin();
        Long uid = schemeData.getUid();
        // Example: needLogin null and uid null while logged out gives (true || false) && true, so
        // the jump is dropped; once logged in with no uid it goes on. Both early returns skip
        // clearSchemeData below.
        if ((needLogin || uid != null) && !hasLogin) {
            return; // 如果需要登录但未登录，或指定UID和当前登录用户不一致时，都不处理。
        } else if (uid != null && uid != AccountHelper.getInstance().getUid()) {
            return;
        }

        Integer tabId = mainTabMap.get(schemeData.getMainTab());
        if (tabId != null) {
            // For the course tab with a courseTab value, the fragment is turned to with a bundle
            // carrying that value, which MainCourseFragment reads in onArgumentChange.
            if (tabId == R.id.navigation_course && schemeData.getCourseTab() != null) {
                Bundle bundle = new Bundle();
                bundle.putString("courseTab", schemeData.getCourseTab());
                AppCompat.turnToFragment(getSupportFragmentManager(), R.id.main_fragment, MainCourseFragment.class, bundle);
                // The listener is detached while the item is selected, because setSelectedItemId
                // would otherwise call onNavigationItemSelected, and switchFragment would turn to
                // MainCourseFragment again without the bundle.
                mNavigation.setOnNavigationItemSelectedListener(null);
                mNavigation.setSelectedItemId(tabId);
                mNavigation.setOnNavigationItemSelectedListener(this);
            } else {
                // Here the listener stays attached, so selecting the item runs switchFragment for
                // that tab.
                mNavigation.setSelectedItemId(tabId);
            }
        }

        // The route jump runs whether or not a tab matched, and the scheme data is cleared only
        // after it.
        SchemeHelper.jump2TargetPageOnly(this, schemeData.getRoute(), schemeData.getExtra());
        SchemeHelper.clearSchemeData(this);
    }

    /**
     * Ids other than the three tab ids change nothing; true is returned in every case, so the
     * navigation view marks the tapped item as selected.
     */
    private boolean switchFragment(Integer id) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        switch (id) {
            case R.id.navigation_home:
                AppCompat.turnToFragment(fragmentManager, R.id.main_fragment, MainHomeFragment.class);
                break;
            case R.id.navigation_course:
                AppCompat.turnToFragment(fragmentManager, R.id.main_fragment, MainCourseFragment.class);
                break;
            case R.id.navigation_mine:
                AppCompat.turnToFragment(fragmentManager, R.id.main_fragment, MainMineFragment.class);
                break;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back sends the whole task to the background instead of finishing the main screen.
        moveTaskToBack(true);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        return switchFragment(item.getItemId());
    }

    @Override
    public void showDeviceNotAllow(String message) {
        // The dialog cannot be dismissed by touching outside it; its only button signs out with
        // loadOut, finishes this activity and opens LoginActivity.
        TipDialog.Builder.newInstance(this)
                .setCanceledOnTouchOutside(false)
                .setMessage(message)
                .setPositiveButton("知道了", view -> {
                    AccountHelper.getInstance().loadOut();
                    finish();
                    LoginActivity.start(this);
                }).show();
    }

    @Override
    public void onLogout(String msg) {
        // 被踢下线:关掉主页之上的页面(如直播间),在主页提示后回登录页
        startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        showDeviceNotAllow(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the checkUpdate call made in onResume.
        UpdateHelper.cancel();
    }
}
