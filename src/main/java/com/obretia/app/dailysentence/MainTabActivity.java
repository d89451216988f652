/*
 * Hosts three embedded activities (LearnActivity, SentenceHistroyActivity, SettingActivity) as the
 * pages of a ViewPager, beneath a bar of three tab buttons and icons that switch the pages.
 * onCreate starts each page through a LocalActivityManager kept in a static field. It also passes
 * the activity as the CheckListener to a CheckTask, and onCheckComplete can then show an update
 * dialog through checkVersion. selectTab paints the bar and, by comparing against currentTab,
 * broadcasts when the learn or history tab is left or entered. A MainTabBroadcastReceiver lets
 * other screens switch tabs, and the back key asks before exiting.
 */
package com.obretia.app.dailysentence;

import android.app.AlertDialog;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.obretia.app.dailysentence.check.CheckListener;
import com.obretia.app.dailysentence.check.CheckTask;
import com.obretia.app.dailysentence.config.AppConfig;
import com.obretia.app.dailysentence.image2.AppUtils;
import com.umeng.fb.NotificationType;
import com.umeng.fb.UMFeedbackService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainTabActivity extends BaseActivity implements View.OnClickListener, CheckListener {

    /**
     * Set by MainTabBroadcastReceiver to the view id of the tab icon it has just selected.
     */
    public static int selected = 0;
    /**
     * Read by the static startTabActivity, so it must be set in onCreate before any page is
     * started.
     */
    private static LocalActivityManager localActivityManager = null;
    /** This instance's own manager, which a later instance's may have replaced in the field above. */
    private LocalActivityManager tabActivityManager;

    private MainTabBroadcastReceiver receiver;
    /**
     * Played on whichever tab icon is shown as selected.
     */
    Animation iconAnimation = null;
    ImageView firstTabIcon = null;
    ImageView secondTabIcon = null;
    ImageView thirdTabIcon = null;
    boolean enabled = true;
    /**
     * Loaded in onCreate with a TabSwitchAnimationListener attached.
     */
    Animation tabAnimation = null;
    /**
     * first tab
     * second tab
     * third tab
     */
    private static ArrayList tabButtons;

    /**
     * current tab number
     */
    private int currentTab;

    /**
     * Pages 0, 1 and 2 correspond to selectTab numbers 1, 2 and 3.
     */
    ViewPager viewPager;

    /**
     * Pages shown in the view pager
     */
    private List pageViews;

    /**
     * Resets the three tab icons to their unselected backgrounds before one is marked.
     */
    static void clearTabSelection(MainTabActivity activity) {
        activity.firstTabIcon.setBackgroundResource(R.drawable.base_icon_unsel);
        activity.secondTabIcon.setBackgroundResource(R.drawable.resource_icon_unsel);
        activity.thirdTabIcon.setBackgroundResource(R.drawable.setting_icon_unsel);
    }

    /**
     * Starts the intent under Id in the shared manager and returns that activity's window decor
     * view, so it can be embedded in a page.
     */
    private static View startTabActivity(String Id, Intent intent) {
        return localActivityManager.startActivity(Id, intent).getDecorView();
    }

    /**
     * pageIndex is only handed on to the negative button's listener; onClick passes -1.
     */
    final void showLoginDialog(int pageIndex) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(getString(R.string.login_build_title))
                .setPositiveButton(
                        getString(R.string.login_build_yes),
                        new LoginDialogListener(this))
                .setNegativeButton(getString(R.string.login_build_no),
                        new TabSelectDialogListener(this, pageIndex));

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // Applied after show, so from then on the back key cannot dismiss the dialog and one of
        // the two buttons must be chosen.
        alertDialog.setCancelable(false);
    }

    final void selectTab(int tabNumber) {
        int buttonNumber = 0;
        for (Object button : tabButtons) {
            RelativeLayout tabButton = (RelativeLayout) button;
            buttonNumber++;
            // buttonNumber is raised before the test, so the first button matches tabNumber 1. Any
            // value outside 1..3, such as 0, leaves every button unselected.
            if (buttonNumber != tabNumber) {
                tabButton.setBackgroundResource(R.drawable.main_bar_bg);
            } else {
                tabButton.setBackgroundResource(R.drawable.tar_bar_sel_bg);
            }
        }

        // Leave broadcasts are sent before enter broadcasts, and both are judged against the
        // previous currentTab. For example, going from 1 to 2 sends actionLeaveLearn and then
        // actionToSentenceHistory. Tab 3 has no broadcast of its own, and selecting the current
        // tab again sends nothing.
        if (tabNumber != 1) {
            if (currentTab == 1) {
                sendBroadcast(new Intent(AppUtils.actionLeaveLearn));
            }
        }


        if (tabNumber != 2) {
            if (currentTab == 2) {
                sendBroadcast(new Intent(AppUtils.actionLeaveSentenceHistory));
            }
        }

        if (tabNumber == 1) {
            if (currentTab != 1) {
                sendBroadcast(new Intent(AppUtils.actionToLearn));
            }
        }

        if (tabNumber == 2) {
            if (currentTab != 2) {
                sendBroadcast(new Intent(AppUtils.actionToSentenceHistory));
            }
        }

        // Stored so the next call knows which tab is being left; it starts at 0, so the first
        // selectTab(1) sends only actionToLearn.
        currentTab = tabNumber;
    }

    public void checkVersion(String desUpdate) {
        // A null or empty description falls back to the default update text.
        if (desUpdate == null || desUpdate.length() <= 0) {
            desUpdate = getString(R.string.update_default_desc);
        }
        // onCheckComplete fills installedVersionCode from the installed versionCode and
        // latestVersionCode from the reported "version", so the dialog appears only when the
        // reported value is higher.
        if (AppConfig.installedVersionCode < AppConfig.latestVersionCode) {
            AlertDialog.Builder build = new AlertDialog.Builder(this);

            // Yes goes to StartUpdateListener and No to DismissDialogListener.
            build.setTitle(getString(R.string.update_dialog_title))
                    .setMessage(desUpdate)
                    .setPositiveButton(
                            getString(R.string.update_dialog_yes),
                            new StartUpdateListener(this))
                    .setNegativeButton(
                            getString(R.string.update_dialog_no),
                            new DismissDialogListener(this));
            build.create().show();
        }
    }

    protected void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Sure to Exit?");
        builder.setTitle("Exit");
        builder.setPositiveButton("Yes", new ExitDialogListener(this));
        builder.setNegativeButton("No", new CancelDialogListener(this));
        builder.create().show();
    }

    @Override
    public void onCheckComplete(HashMap hashMap) {
        // A null result does nothing, so no update dialog appears.
        if (hashMap != null) {
            if (hashMap.containsKey("version")) {
                // Integer.parseInt throws NumberFormatException unless the value is a decimal
                // integer string.
                AppConfig.latestVersionCode = Integer.parseInt((String) hashMap.get("version"));
                try {

                    PackageManager pm = getPackageManager();
                    PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
                    // If the package lookup fails, installedVersionCode keeps whatever value it
                    // held before.
                    AppConfig.installedVersionCode = pi.versionCode;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
            if (hashMap.containsKey("apkUrl")) {
                AppConfig.apkUrl = (String) hashMap.get("apkUrl");
            }
            // Runs even when "version" is missing, comparing whatever AppConfig already holds; a
            // missing "descUpdate" gives null, which checkVersion replaces with default text.
            checkVersion((String) hashMap.get("descUpdate"));
        }
    }

    @Override
    public void onClick(View view) {
        // Each tab's button and its icon share a case, so either one switches the page.
        switch (view.getId()) {
            default:
                break;
            case R.id.main_first_tab:
            case R.id.main_first_tab_icon:
                viewPager.setCurrentItem(0);
                break;
            case R.id.main_second_tab:
            case R.id.main_second_tab_icon:
                // The second tab opens only with a network connection and a logged-in user;
                // otherwise a toast or the login dialog is shown and the page stays as it is.
                if (AppUtils.isNetworkAvailable()) {
                    if (AppUtils.isLoggedIn(this)) {
                        viewPager.setCurrentItem(1);
                    } else {
                        showLoginDialog(-1);
                    }
                } else {
                    Toast.makeText(this, getString(R.string.network_is_not_available), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.main_third_tab:
            case R.id.main_third_tab_icon:
                viewPager.setCurrentItem(2);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.mian_tab);

        // The version check is started before any views are set up.
        new CheckTask(this).execute(AppConfig.updateAppName);
        // dispatchCreate must come before startTabActivity uses the manager; tabActivityManager
        // keeps this instance's copy for onDestroy.
        localActivityManager = new LocalActivityManager(this, true);
        localActivityManager.dispatchCreate(savedInstanceState);
        tabActivityManager = localActivityManager;
        iconAnimation = AnimationUtils.loadAnimation(this, R.anim.icon_tab);
        firstTabIcon = (ImageView) findViewById(R.id.main_first_tab_icon);
        firstTabIcon.setOnClickListener(this);

        // At start the first icon is shown selected and animated, matching selectTab(1) and page 0
        // below.
        firstTabIcon.setBackgroundResource(R.drawable.base_icon_sel);
        firstTabIcon.startAnimation(iconAnimation);

        secondTabIcon = (ImageView) findViewById(R.id.main_second_tab_icon);
        secondTabIcon.setOnClickListener(this);

        thirdTabIcon = (ImageView) findViewById(R.id.main_third_tab_icon);
        thirdTabIcon.setOnClickListener(this);

        RelativeLayout relativeLayoutFirstTab = (RelativeLayout) findViewById(R.id.main_first_tab);
        RelativeLayout relativeLayoutSecondTab = (RelativeLayout) findViewById(R.id.main_second_tab);
        RelativeLayout relativeLayoutThirdTab = (RelativeLayout) findViewById(R.id.main_third_tab);

        relativeLayoutFirstTab.setOnClickListener(this);
        relativeLayoutSecondTab.setOnClickListener(this);
        relativeLayoutThirdTab.setOnClickListener(this);

        // The order of this list fixes which button selectTab treats as tab 1, 2 and 3, and it
        // must be filled before selectTab runs.
        tabButtons = new ArrayList();
        tabButtons.add(relativeLayoutFirstTab);
        tabButtons.add(relativeLayoutSecondTab);
        tabButtons.add(relativeLayoutThirdTab);

        tabAnimation = AnimationUtils.loadAnimation(this, R.anim.tab_switch);
        tabAnimation.setAnimationListener(new TabSwitchAnimationListener(this));

        UMFeedbackService.enableNewReplyNotification(this, NotificationType.AlertDialog);

        // Listens for the two tab-switch actions; the receiver writes this activity's icons and
        // pager directly.
        receiver = new MainTabBroadcastReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(AppUtils.actionMainTabForLearnBc);
        filter.addAction(AppUtils.actionToMy);
        registerReceiver(receiver, filter);

        selectTab(1);


        viewPager = (ViewPager) findViewById(R.id.vpager);
        // The pages are added to this list after it is handed to TabPagerAdapter, in the order
        // learn, history, settings.
        pageViews = new ArrayList();


        TabPagerAdapter pageAdapter = new TabPagerAdapter(this, pageViews);


        LinearLayout firstLayout = new LinearLayout(this);
        LinearLayout secondLayout = new LinearLayout(this);
        LinearLayout thirdLayout = new LinearLayout(this);

        pageViews.add(firstLayout);
        pageViews.add(secondLayout);
        pageViews.add(thirdLayout);


        Intent firstIntent = new Intent(this, LearnActivity.class);
        // Each embedded activity's decor view fills its page in both directions.
        firstLayout.addView(startTabActivity("LearnActivity", firstIntent), LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        Intent secondIntent = new Intent(this, SentenceHistroyActivity.class);
        secondLayout.addView(startTabActivity("SentenceHistroyActivity", secondIntent), LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        Intent thirdIntent = new Intent(this, SettingActivity.class);
        thirdLayout.addView(startTabActivity("SettingActivity", thirdIntent), LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        // The adapter is attached only after all three pages hold their content.
        viewPager.setAdapter(pageAdapter);
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new TabPageChangeListener(this));


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
        // The embedded tab activities end with their host, and the field lets go of both.
        tabActivityManager.dispatchDestroy(isFinishing());
        // The static field is cleared only if a newer instance has not replaced it, so that
        // instance's manager stays usable for its own pages.
        if (localActivityManager == tabActivityManager)
            localActivityManager = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The volume keys and every other key fall through to the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                return super.onKeyDown(keyCode, event);
            case KeyEvent.KEYCODE_VOLUME_UP:
                return super.onKeyDown(keyCode, event);
            case KeyEvent.KEYCODE_BACK:
                // Only the first press of back shows the exit dialog and is consumed; repeats from
                // a held key go to the default handling.
                if (event.getRepeatCount() == 0) {
                    showExitDialog();
                    return true;
                }
                return super.onKeyDown(keyCode, event);
            default:
                return super.onKeyDown(keyCode, event);
        }
    }
}
