/*
 * Shows one mod or bonus item, built from the extras it is started with: a description, a slider
 * of its images, a banner, and an interstitial shown when leaving. ModsActivity and MainActivity
 * supply the extras description, file_name, image_1 to image_3 and type; type bonus limits the
 * slider to the first image. onClick1 opens file_name as a link and then shows a notice dialog.
 * The slider's auto cycle stops in onStop and starts again in onRestart.
 */
package com.dalnodor.bikepack;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class ModActivity extends AppCompatActivity implements BaseSliderView.OnSliderClickListener,
        ViewPagerEx.OnPageChangeListener {

    /**
     * Kept as a field so that onStop and onRestart can pause and resume the slider built in
     * onCreate.
     */
    private SliderLayout sliderLayout;
    private InterstitialAd interstitialAd;
    private DialogHelper dialogHelper;

    public void onClick1(View v) {
        Bundle extras = getIntent().getExtras();

        // The extra is read at click time and must be present, because toString on a missing value
        // throws. It is then parsed as a URI and opened by whichever app handles ACTION_VIEW for
        // it.
        String fileName = extras.get("file_name").toString();

        startActivity(
                new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(fileName)
                )
        );

        // The dialog belongs to this activity, behind the viewer just started, so the user meets
        // it on coming back.
        dialogHelper.showAlertDialog(
                this,
                getResources().getString(R.string.mod_dialog_title),
                getResources().getString(R.string.mod_dialog_description),
                getResources().getString(R.string.mod_dialog_ok)
        );
    }

    /**
     * Slide taps and page changes arrive here but trigger nothing.
     */
    @Override
    public void onSliderClick(BaseSliderView slider) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onBackPressed() {

        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }

        super.onBackPressed();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Restarts the slider's timer that onStop stops, so it cycles again when the user returns.
        sliderLayout.startAutoCycle();
    }

    @Override
    protected void onStop() {
        sliderLayout.stopAutoCycle();
        super.onStop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mod);

        // The extras must hold description and type, or the toString calls below throw.
        final Bundle extras = getIntent().getExtras();

        TextView textView1 = findViewById(R.id.sheet_3_text_1);
        textView1.setText(extras.get("description").toString());

        AdView adView = findViewById(R.id.sheet_3_ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        sliderLayout = findViewById(R.id.sheet_3_slider_1);

        // A mod gets three slides, from image_1 to image_3; a bonus gets one, from image_1, so its
        // image_2 and image_3 go unread.
        int imageCount = 3;
        if (extras.get("type").toString().equals("bonus")) {
            imageCount = 1;
        }
        for(int i = 1; i <= imageCount; i++) {
            TextSliderView slider = new TextSliderView(this);

            // getInt yields 0 when the key is absent.
            slider.image(
                    extras.getInt("image_" + i)
            ).setScaleType(BaseSliderView.ScaleType.Fit
            ).setOnSliderClickListener(this);

            sliderLayout.addSlider(slider);
        }

        sliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        sliderLayout.setPresetTransformer(SliderLayout.Transformer.Stack);
        sliderLayout.setCustomAnimation(new DescriptionAnimation());
        sliderLayout.addOnPageChangeListener(this);
        // 8000 is the cycle duration handed to the slider library for its auto cycle.
        sliderLayout.setDuration(8000);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
        interstitialAd.loadAd(new AdRequest.Builder().build());

        dialogHelper = new DialogHelper();
    }
}
