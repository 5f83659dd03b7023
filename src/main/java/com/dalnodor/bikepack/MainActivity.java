/*
 * Runs the home screen, which has a banner, an interstitial shown before opening the mod list or a
 * web link or when going back, and a rewarded video that unlocks one bonus item a day. onClick4
 * reads the saved unlock time from SharedPreferences. If that time is still ahead it shows a wait
 * dialog; otherwise it plays the loaded video or asks the user to wait. The rewarded-video
 * callbacks share the next flag: onRewarded sets it, and onRewardedVideoAdClosed uses it to
 * advance the saved bonus counter, store the next unlock time and open ModActivity with that
 * bonus's resources. onCreate must run first, because the handlers use the ad objects and the
 * preferences it sets up.
 */
package com.dalnodor.bikepack;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class MainActivity extends AppCompatActivity implements RewardedVideoAdListener {

    /**
     * Name of the preference file and its two keys. The counter key holds the index of the last
     * unlocked bonus, and the timestamp key holds the Unix time in seconds after which the next
     * bonus may be unlocked.
     */
    public static final String APP_PREFERENCES = "settings";
    public static final String APP_PREFERENCES_COUNTER = "counter";
    public static final String APP_PREFERENCES_TIMESTAMP = "bonus";

    private InterstitialAd interstitialAd;
    private RewardedVideoAd rewardedVideoAd;
    private DialogHelper dialogHelper;
    private SharedPreferences settings;

    /**
     * Set by onRewarded, then read and cleared by onRewardedVideoAdClosed; true means the video
     * that just closed earned its reward.
     */
    private boolean next = false;

    @Override
    public void onBackPressed() {

        // The interstitial is shown only if its load has finished; otherwise going back proceeds
        // without an ad.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }

        super.onBackPressed();
    }

    public void onClick1(View v) {

        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }

        startActivity(new Intent(this, ModsActivity.class));
    }

    public void onClick2(View v) {

        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }

        startActivity(
                new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(getResources().getString(R.string.sheet_1_url))
                )
        );
    }

    public void onClick3(View v) {
        startActivity(new Intent(this, InfoActivity.class));
    }

    public void onClick4(View v) {

        // Current time in whole seconds, the same unit in which the unlock time is stored.
        long unixTimeStamp = System.currentTimeMillis() / 1000L;


        // With no stored unlock time the default equals now, which is not greater, so the first
        // use goes to the video. Example: an unlock at 1000 stores 87400, so a click at 50000
        // shows the wait dialog and a click at 87400 or later does not.
        if (settings.getLong(APP_PREFERENCES_TIMESTAMP, unixTimeStamp) > unixTimeStamp) {
            dialogHelper.showAlertDialog(
                    this,
                    getResources().getString(R.string.dialog_title),
                    getResources().getString(R.string.dialog_description),
                    getResources().getString(R.string.dialog_ok)
            );
        } else {
            // If the video has not loaded yet, the user is only told to wait and nothing is
            // queued.
            if (rewardedVideoAd.isLoaded()) {
                rewardedVideoAd.show();
            } else {
                Toast.makeText(this, getResources().getString(R.string.pleas_white), Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {

        // A new video is requested on every close, rewarded or not, so that one can be ready for
        // the next click.
        rewardedVideoAd.loadAd(
                getResources().getString(R.string.rewarded_video_ad_id),
                new AdRequest.Builder().build()
        );

        if (next) {
            // Cleared first so that a later video closed early unlocks nothing.
            next = false;

            // The counter cycles through 1 to 9: a missing value gives 1, a stored 4 gives 5, and
            // a stored 9 gives 10, which is reset to 1.
            int counter = settings.getInt(APP_PREFERENCES_COUNTER, 0) + 1;

            if (counter >= 10) {
                counter = 1;
            }

            SharedPreferences.Editor prefs = settings.edit();
            // The next unlock is allowed 86400 seconds (one day) from now. apply updates the
            // in-memory values at once and writes to disk in the background, so onClick4 sees the
            // new time right away.
            prefs.putLong(APP_PREFERENCES_TIMESTAMP, (System.currentTimeMillis() / 1000L) + 86400);
            prefs.putInt(APP_PREFERENCES_COUNTER, counter);
            prefs.apply();

            Intent intent = new Intent(this, ModActivity.class);
            String packageName = getPackageName();

            // Resource names are built from the counter; for example, counter 5 looks up
            // bonus_5_description and bonus_5_image_1. Resources must exist for every value from 1
            // to 9, because getIdentifier returns 0 for a missing name and getString cannot
            // resolve 0.
            int descriptionId  = getResources().getIdentifier("bonus_" + counter + "_description", "string",
                    packageName);
            int fileNameId  = getResources().getIdentifier("bonus_" + counter + "_file_name", "string",
                    packageName);
            int image1Id = getResources().getIdentifier("bonus_" + counter + "_image_1", "drawable",
                    packageName);
            int image2Id = getResources().getIdentifier("bonus_" + counter + "_image_2", "drawable",
                    packageName);
            int image3Id = getResources().getIdentifier("bonus_" + counter + "_image_3", "drawable",
                    packageName);

            intent.putExtra("description", getResources().getString(descriptionId));
            intent.putExtra("file_name", getResources().getString(fileNameId));
            // The images travel as drawable ids; for type bonus, ModActivity reads only image_1.
            intent.putExtra("image_1", image1Id);
            intent.putExtra("image_2", image2Id);
            intent.putExtra("image_3", image3Id);
            intent.putExtra("type", "bonus");

            startActivity(intent);
        } else {
            // Reached when the video closed before its reward was granted.
            Toast.makeText(this, getResources().getString(R.string.pleas_white_2), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        next = true;
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    @Override
    protected void onDestroy() {
        // The rewarded video instance is app-wide, so it must not keep this activity as listener.
        rewardedVideoAd.setRewardedVideoAdListener(null);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        AdView adView = findViewById(R.id.sheet_1_ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        MobileAds.initialize(this, getResources().getString(R.string.mobile_ads_initialize));

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
        interstitialAd.loadAd(new AdRequest.Builder().build());

        // Registers this activity for the callbacks above before loading, so that onRewarded and
        // onRewardedVideoAdClosed reach it.
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(this);
        rewardedVideoAd.loadAd(
                getResources().getString(R.string.rewarded_video_ad_id),
                new AdRequest.Builder().build()
        );

        settings = getSharedPreferences(APP_PREFERENCES, MODE_PRIVATE);
        dialogHelper = new DialogHelper();
    }
}
