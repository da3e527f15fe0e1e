/*
 * Builds the settings screen: it shows the cache size and the app version, labels and handles the
 * login/logout button, and runs a sleep timer. Taps on the screen's views and on the timer
 * dialog's options all go through the one onClick switch. The timer dialog is created only while
 * music plays. Its option views and the timerDialog field are set in showTimerDialog before any
 * option click can arrive. Each timed option makes the countdown view visible and passes an
 * hour/minute pair to startShutdownTimer, which feeds CountDownTimerView.
 */
package fm.wawa.music.activity;

import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import fm.wawa.music.CacheUtil;
import fm.wawa.music.R;
import fm.wawa.music.WawaApplication;
import fm.wawa.music.dialog.ConfirmDialog;
import fm.wawa.music.util.ClickFilter;
import fm.wawa.music.util.Util;
import fm.wawa.music.widget.CountDownTimerView;

public class SettingFragment extends BaseFragment implements View.OnClickListener {

    private TextView sleepButton;
    private TextView exitButton;
    private TextView versionText;
    private CountDownTimerView countDownView;
    private TextView shutdownSettingView;
    private TextView shutdownTenView;
    private TextView shutdownTwentyView;
    private TextView shutdownThirtyView;
    private TextView shutdownSixtyView;
    private TextView shutdownNinetyView;
    /**
     * Set anew by each showTimerDialog call; the option branches of onClick cancel whichever
     * dialog was shown last.
     */
    private AlertDialog timerDialog;
    /**
     * 设置
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.setting_item, container, false);
        getActivity().getCacheDir();
        String cacheSize = null;
        try {
            // If getCacheSize throws, cacheSize stays null and the label below gets null text,
            // which TextView shows as empty.
            cacheSize = CacheUtil.getCacheSize(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((TextView)view.findViewById(R.id.cacheSize)).setText(cacheSize);
        countDownView = (CountDownTimerView)view.findViewById(R.id.countTime);
        countDownView.setOnClickListener(this);

        exitButton = (TextView)view.findViewById(R.id.appExit);
        // Must run after exitButton is assigned, since updateExitButtonText writes to that field.
        updateExitButtonText();
        exitButton.setOnClickListener(this);
        sleepButton = (TextView)view.findViewById(R.id.sleep);
        sleepButton.setOnClickListener(this);

        versionText = (TextView)view.findViewById(R.id.wawaVersion);
        versionText.setText(getVersionName());
        return view;
    }

    /**
     * 返回当前程序版本名
     */
    private String getVersionName() {
        // Falls back to an empty string when the package lookup fails or versionName is null or
        // empty, so the version label never receives null.
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = getActivity().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(getActivity().getPackageName(), 0);
            versionName = pi.versionName;
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Visitors get a log-in label and signed-in users a log-out label; this runs at creation and
     * again on every resume.
     */
    final void updateExitButtonText(){
        if(Util.isVisitors(getActivity()))
            exitButton.setText("马上登录");
        else
            exitButton.setText("退出登录");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sleep:
                // The timer dialog opens only while the playback controller reports playing;
                // otherwise a toast asks the user to play music first. The countTime case below
                // behaves the same way.
                if(WawaApplication.getInstance().getPlaybackController().isPlaying()){
                    showTimerDialog();
                }else{
                    Toast.makeText(getActivity(), "亲，请先播放音乐！", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.countTime:
                if(WawaApplication.getInstance().getPlaybackController().isPlaying()){
                    showTimerDialog();
                }else{
                    Toast.makeText(getActivity(), "亲，请先播放音乐！", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.appExit:
                // Nothing happens unless ClickFilter.filterNetwork returns true. Then visitors are
                // sent to login, and signed-in users get a ConfirmDialog whose confirm button runs
                // LogoutClickListener with this fragment and that dialog.
                if(ClickFilter.filterNetwork(getActivity())) {
                    if(Util.isVisitors(getActivity())) {
                        Util.startLogin(getActivity());
                    } else {
                        ConfirmDialog exitDialog = ConfirmDialog.create(getActivity());
                        exitDialog.setTitleText("退出登录");
                        exitDialog.setContentText("你确定退出登录吗？");
                        exitDialog.setConfirmButton("确定", new LogoutClickListener(SettingFragment.this, exitDialog));
                    }
                }
                break;
            case R.id.shutdownSetting:
                // The first option turns the countdown off: the view is hidden and the timer is
                // set to zero time with isOn false, then started.
                countDownView.setVisibility(View.GONE);
                startShutdownTimer(0, 0, false);
                timerDialog.cancel();
                break;
            case R.id.shutdownTen:
                // The timer starts only when the label text matches the expected string exactly;
                // with any other label the countdown is still made visible and the dialog still
                // closes.
                String ten = shutdownTenView.getText().toString();
                countDownView.setVisibility(View.VISIBLE);
                if(ten.equals("10分钟")){
                    startShutdownTimer(0, 10, true);
                }
                timerDialog.cancel();
                break;
            case R.id.shutdownTwenty:
                String twenty = shutdownTwentyView.getText().toString();
                countDownView.setVisibility(View.VISIBLE);
                if(twenty.equals("20分钟")){
                    startShutdownTimer(0, 20, true);
                }
                timerDialog.cancel();
                break;
            case R.id.shutdownThridty:
                String thirty = shutdownThirtyView.getText().toString();
                countDownView.setVisibility(View.VISIBLE);
                if(thirty.equals("30分钟")){
                    startShutdownTimer(0, 30, true);
                }
                timerDialog.cancel();
                break;
            case R.id.shutdownSixty:
                String sixty = shutdownSixtyView.getText().toString();
                countDownView.setVisibility(View.VISIBLE);
                if(sixty.equals("60分钟")){
                    // Sixty minutes is passed as 1 hour and 0 minutes.
                    startShutdownTimer(1, 0, true);
                }
                timerDialog.cancel();
                break;
            case R.id.shutdownNinety:
                String ninety = shutdownNinetyView.getText().toString();
                countDownView.setVisibility(View.VISIBLE);
                if(ninety.equals("90分钟")){
                    // Ninety minutes is passed as 1 hour and 30 minutes, that is 1*60 + 30 = 90.
                    startShutdownTimer(1, 30, true);
                }
                timerDialog.cancel();
                break;
        }
    }

    private void showTimerDialog(){
        timerDialog = new AlertDialog.Builder(getActivity()).create();
        timerDialog.show();
        // The custom layout is set on the window after show(), because showing an AlertDialog
        // installs its own layout, which would replace a view set earlier.
        timerDialog.getWindow().setContentView(R.layout.setting_timer_shutdown);
        // The options are looked up in the dialog window, not in the fragment view, and each new
        // dialog's views replace the fields from the previous one.
        shutdownSettingView = (TextView)timerDialog.getWindow().findViewById(R.id.shutdownSetting);
        shutdownSettingView.setOnClickListener(this);
        shutdownTenView = (TextView)timerDialog.getWindow().findViewById(R.id.shutdownTen);
        shutdownTenView.setOnClickListener(this);
        shutdownTwentyView = (TextView)timerDialog.getWindow().findViewById(R.id.shutdownTwenty);
        shutdownTwentyView.setOnClickListener(this);
        shutdownThirtyView = (TextView)timerDialog.getWindow().findViewById(R.id.shutdownThridty);
        shutdownThirtyView.setOnClickListener(this);
        shutdownSixtyView = (TextView)timerDialog.getWindow().findViewById(R.id.shutdownSixty);
        shutdownSixtyView.setOnClickListener(this);
        shutdownNinetyView = (TextView)timerDialog.getWindow().findViewById(R.id.shutdownNinety);
        shutdownNinetyView.setOnClickListener(this);
    }

    private void startShutdownTimer(int hour, int minute, boolean isOn){
        // Seconds are always 0, and start() follows setTime for every choice, including the off
        // option.
        countDownView.setTime(hour, minute, 0, isOn);
        countDownView.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the label so that a login or logout done elsewhere, such as through the login
        // screen opened from this button, shows on return.
        updateExitButtonText();
    }
}
