/*
 * Lists the seven mods. Each click handler passes that mod's description, file name and three
 * drawable ids to goActivity, which shows the interstitial if it has loaded and starts ModActivity
 * with them. The extra names set here must match the ones ModActivity reads, and type mod makes it
 * show all three images.
 */
package com.dalnodor.bikepack;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class ModsActivity extends AppCompatActivity {

    /**
     * Loaded once in onCreate and shared by the item clicks and the back button.
     */
    private InterstitialAd interstitialAd;

    /**
     * Packs the values as intent extras. The image ids are passed as ints rather than loaded
     * images, and ModActivity reads them back with getInt.
     */
    private void goActivity(String description, String fileName, int image1, int image2, int image3) {

        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }

        Intent intent = new Intent(this, ModActivity.class);

        intent.putExtra("description", description);
        intent.putExtra("file_name", fileName);
        intent.putExtra("image_1", image1);
        intent.putExtra("image_2", image2);
        intent.putExtra("image_3", image3);
        // Any type other than bonus gives ModActivity its three-image slider.
        intent.putExtra("type", "mod");

        startActivity(intent);
    }

    /**
     * Each onClickN uses the resources numbered N; for example, onClick3 passes mod_3_description
     * and mod_3_image_1 to mod_3_image_3. Adding a mod therefore needs a new handler and its own
     * numbered resources.
     */
    public void onClick1(View v) {
        goActivity(
                getResources().getString(R.string.mod_1_description),
                getResources().getString(R.string.mod_1_file_name),
                R.drawable.mod_1_image_1,
                R.drawable.mod_1_image_2,
                R.drawable.mod_1_image_3
        );
    }

    public void onClick2(View v) {
        goActivity(
                getResources().getString(R.string.mod_2_description),
                getResources().getString(R.string.mod_2_file_name),
                R.drawable.mod_2_image_1,
                R.drawable.mod_2_image_2,
                R.drawable.mod_2_image_3
        );
    }

    public void onClick3(View v) {
        goActivity(
                getResources().getString(R.string.mod_3_description),
                getResources().getString(R.string.mod_3_file_name),
                R.drawable.mod_3_image_1,
                R.drawable.mod_3_image_2,
                R.drawable.mod_3_image_3
        );
    }

    public void onClick4(View v) {
        goActivity(
                getResources().getString(R.string.mod_4_description),
                getResources().getString(R.string.mod_4_file_name),
                R.drawable.mod_4_image_1,
                R.drawable.mod_4_image_2,
                R.drawable.mod_4_image_3
        );
    }

    public void onClick5(View v) {
        goActivity(
                getResources().getString(R.string.mod_5_description),
                getResources().getString(R.string.mod_5_file_name),
                R.drawable.mod_5_image_1,
                R.drawable.mod_5_image_2,
                R.drawable.mod_5_image_3
        );
    }

    public void onClick6(View v) {
        goActivity(
                getResources().getString(R.string.mod_6_description),
                getResources().getString(R.string.mod_6_file_name),
                R.drawable.mod_6_image_1,
                R.drawable.mod_6_image_2,
                R.drawable.mod_6_image_3
        );
    }

    public void onClick7(View v) {
        goActivity(
                getResources().getString(R.string.mod_7_description),
                getResources().getString(R.string.mod_7_file_name),
                R.drawable.mod_7_image_1,
                R.drawable.mod_7_image_2,
                R.drawable.mod_7_image_3
        );
    }

    /**
     * The interstitial is shown only if it has loaded, and going back proceeds either way.
     */
    @Override
    public void onBackPressed() {

        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }

        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mods);

        AdView adView = findViewById(R.id.sheet_2_ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // The interstitial must exist before any click, because goActivity and onBackPressed call
        // isLoaded on it.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
