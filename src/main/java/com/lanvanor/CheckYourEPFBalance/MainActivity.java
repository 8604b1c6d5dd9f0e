/*
 * Shows a scrolling list of region entries, each a name, a search page address and a coloured
 * letter tile, and runs banner and interstitial ads around it. onCreate builds the list, hands it
 * to RVAdapter and loads a banner from each of two ad libraries. A Timer ticks on a background
 * thread and posts to the UI thread. There, the shared preference "check_ad", kept current by
 * onResume, onPause and onDestroy, decides whether full_ad loads and shows an interstitial.
 * Pressing back opens an exit dialog instead of closing, and onMethodCallback finishes the
 * activity when it gets Constant.CODE_EXIT.
 */
package com.lanvanor.CheckYourEPFBalance;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends AppCompatActivity implements AdapterCallback,InterstitialAdListener {
    private RecyclerView rv;
    private AdView adView;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    private InterstitialAd interstitialAd;
    /**
     * Rows for the RecyclerView, in the order they are added; filled once in onCreate and then
     * handed to RVAdapter.
     */
    private List<Person> persons =new ArrayList<Person>();
    private FirebaseAnalytics mFirebaseAnalytics;
    com.google.android.gms.ads.AdView mAdView;
    /**
     * Palette each tile colour is drawn from at random, so tile colours differ on every onCreate.
     */
    ColorGenerator generator = ColorGenerator.MATERIAL; // or use DEFAULT
    LodingDialog ld;
    /**
     * check_ad holds the flag as last read by a timer tick; check_time is read once from
     * preferences in onCreate.
     */
    String check_ad,check_time;
    MyTimerTask myTimerTask;
    Timer timer;
    Dialog_Transperant dialog_Transperant;
    TextView txt_title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recyclerview_activity);

        // Initialised with the app id from resources before banner_ad or full_ad builds any
        // AdRequest.
        MobileAds.initialize(this, getResources()
                .getString(R.string.app_id));

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Tags analytics for this install with a user property whose value is the package name.
        mFirebaseAnalytics.setUserProperty("VoterListIndiaStates2016", "" + getPackageName());



        rv= (RecyclerView)findViewById(R.id.rv);

        LinearLayoutManager llm = new LinearLayoutManager(this);
        rv.setLayoutManager(llm);
        rv.setHasFixedSize(true);
        preferences= PreferenceManager.getDefaultSharedPreferences(this);
        editor = preferences.edit();
        // Starts the flag at "0" so no tick shows an interstitial until onResume sets "1". commit
        // writes synchronously, so the value is stored before the timer is scheduled.
        editor.putString("check_ad", "0");
        check_time=preferences.getString("check_time","0");
        editor.commit();
        timer = new Timer();
        myTimerTask = new MyTimerTask();


        // First tick after 30000 ms, then every 90000 ms: with the activity in the foreground the
        // whole time, interstitials are requested at about 30 s, 120 s, 210 s and so on.
        timer.schedule(myTimerTask, 30000, 90000);
        // Twenty-one independent random picks; nothing stops two tiles from getting the same
        // colour.
        int color1 = generator.getRandomColor();
        int color2 = generator.getRandomColor();
        int color3 = generator.getRandomColor();
        int color4 = generator.getRandomColor();
        int color5 = generator.getRandomColor();
        int color6 = generator.getRandomColor();
        int color7 = generator.getRandomColor();
        int color8 = generator.getRandomColor();
        int color9 = generator.getRandomColor();
        int color10 = generator.getRandomColor();
        int color11 = generator.getRandomColor();
        int color12 = generator.getRandomColor();
        int color13 = generator.getRandomColor();
        int color14 = generator.getRandomColor();
        int color15 = generator.getRandomColor();
        int color16 = generator.getRandomColor();
        int color17 = generator.getRandomColor();
        int color18 = generator.getRandomColor();
        int color19 = generator.getRandomColor();
        int color20 = generator.getRandomColor();
        int color21 = generator.getRandomColor();

        // Each tile is a rounded rectangle with corner radius 5 around one letter. A and M have
        // two variants each (drawable_A1, drawable_M1), and the rows below alternate between them
        // for names starting with that letter.
        TextDrawable drawable_A = TextDrawable.builder()
                .buildRoundRect("A", color20, 5);
        TextDrawable drawable_J = TextDrawable.builder()
                .buildRoundRect("J", color21, 5);
        TextDrawable drawable_T = TextDrawable.builder()
                .buildRoundRect("T", color1, 5);
        TextDrawable drawable_W = TextDrawable.builder()
                .buildRoundRect("W", color2, 5);
        TextDrawable drawable_K = TextDrawable.builder()
                .buildRoundRect("K", color3, 5);
        TextDrawable drawable_A1 = TextDrawable.builder()
                .buildRoundRect("A", color4, 5);
        TextDrawable drawable_L = TextDrawable.builder()
                .buildRoundRect("L", color5, 5);
        TextDrawable drawable_P = TextDrawable.builder()
                .buildRoundRect("P", color6, 5);
        TextDrawable drawable_U = TextDrawable.builder()
                .buildRoundRect("U", color7, 5);
        TextDrawable drawable_N = TextDrawable.builder()
                .buildRoundRect("N", color8, 5);
        TextDrawable drawable_R = TextDrawable.builder()
                .buildRoundRect("R", color9, 5);
        TextDrawable drawable_O = TextDrawable.builder()
                .buildRoundRect("O", color10, 5);
        TextDrawable drawable_D = TextDrawable.builder()
                .buildRoundRect("D", color11, 5);
        TextDrawable drawable_S = TextDrawable.builder()
                .buildRoundRect("S", color12, 5);
        TextDrawable drawable_C = TextDrawable.builder()
                .buildRoundRect("C", color13, 5);
        TextDrawable drawable_M = TextDrawable.builder()
                .buildRoundRect("M", color14, 5);
        TextDrawable drawable_H = TextDrawable.builder()
                .buildRoundRect("H", color15, 5);
        TextDrawable drawable_M1 = TextDrawable.builder()
                .buildRoundRect("M", color16, 5);
        TextDrawable drawable_G = TextDrawable.builder()
                .buildRoundRect("G", color17, 5);
        TextDrawable drawable_B = TextDrawable.builder()
                .buildRoundRect("B", color18, 5);
        TextDrawable drawable_V = TextDrawable.builder()
                .buildRoundRect("V", color19, 5);

        // The list order is the order of these calls. One TextDrawable instance can back several
        // rows, e.g. drawable_C serves both Chandigarh and Chattisgarh.
        persons.add(new Person("Andaman","http://as1.and.nic.in/newelection/electorlalSearch.php",drawable_A));
        persons.add(new Person("Andhra","http://ceoaperms.ap.gov.in/Search/search1.aspx",drawable_A1));
        persons.add(new Person("Arunachal","http://164.100.149.171/SearchEngine(WebSite)/",drawable_A));
        persons.add(new Person("Assam","http://ceoassam.nic.in/electoralroll.html",drawable_A1));
        persons.add(new Person("Bihar","http://ceobihar.nic.in/Search/Name_Search.html",drawable_B));
        persons.add(new Person("Chandigarh","http://ceochandigarh.nic.in/search.asp",drawable_C));
        persons.add(new Person("Chattisgarh","http://cg.nic.in/election/elesrch/",drawable_C));
        persons.add(new Person("Dadra & Nagar Haveli","http://ceodnh.nic.in/searchelector/search.asp",drawable_D));
        persons.add(new Person("Daman & Diu","http://117.218.139.249/searchelectoralroll/",drawable_D));
        persons.add(new Person("Goa","http://ceogoa.nic.in/appln/uil/Elector_as.aspx",drawable_G));
        persons.add(new Person("Gujarat","http://erms.gujarat.gov.in/ceo-gujarat/master/Elector-Search-Dist-AC-Serial.aspx",drawable_G));
        persons.add(new Person("Haryana","http://web1.hry.nic.in/ceohry/VoterDetails.aspx",drawable_H));
        persons.add(new Person("Himachal Pradesh","http://hp.gov.in/electionsearch/Search.aspx",drawable_H));
        persons.add(new Person("Jammu & Kashmir","http://ceojk.nic.in/namesearch/main.aspx",drawable_J));
        persons.add(new Person("Jharkhand","http://164.100.150.3/SearchEngine/default.aspx",drawable_J));
        persons.add(new Person("Karnataka","http://ceokarnataka.kar.nic.in/SearchHome_New.aspx",drawable_K));
        persons.add(new Person("Kerala","http://www.ceo.kerala.gov.in/rollsearch.html",drawable_K));
        persons.add(new Person("Lakshadweep","http://ceolakshadweep.gov.in/rollsearch.html",drawable_L));
        persons.add(new Person("Madhya Pradesh","http://164.100.96.73/searchengine/searchen.aspx",drawable_M1));
        persons.add(new Person("Maharashtra","http://103.23.150.139/marathi/",drawable_M));
        persons.add(new Person("Manipur","http://erms.man.nic.in/websearch.aspx",drawable_M1));
        persons.add(new Person("Meghalaya","http://164.100.149.196/erms/votersearch.jsp",drawable_M));
        persons.add(new Person("Mizoram","http://ceomizoram.nic.in/search/index.html",drawable_M1));
        persons.add(new Person("Nagaland","http://ceonagaland.nic.in/search/pdfdata.asp",drawable_N));
        persons.add(new Person("NCT OF Delhi","http://ceodelhi.gov.in/OnlineErms/ElectorSearchtest.aspx",drawable_N));
        persons.add(new Person("Odisha","http://ceoorissa.nic.in/FindYourName.asp",drawable_O));
        persons.add(new Person("Puducherry","http://egov-election.pon.nic.in/IndexEng.aspx",drawable_P));
        persons.add(new Person("Punjab","http://ceopunjab.nic.in/English/fper.aspx",drawable_P));
        persons.add(new Person("Rajasthan","http://164.100.153.10/electoralroll/search.aspx",drawable_R));
        persons.add(new Person("Sikkim","http://164.100.126.33/",drawable_S));
        persons.add(new Person("Tamil Nadu","http://www.elections.tn.gov.in/searchid.htm",drawable_T));
        persons.add(new Person("Tripura","http://ermstripura.nic.in/erollsearch/",drawable_T));
        persons.add(new Person("Uttar Pradesh","http://164.100.180.4/searchengine/SearchEngineEnglish.aspx",drawable_U));
        persons.add(new Person("Uttarakhand","http://election.uk.gov.in/",drawable_U));
        persons.add(new Person("West Bengal","http://www.ceowestbengal.nic.in/DistrictList.aspx",drawable_W));

        // The adapter is created only after the list is fully filled.
        RVAdapter adapter = new RVAdapter(persons);

        rv.setAdapter(adapter);

        // The first banner comes from the layout's adView; fb_banner creates the second one in
        // code.
        banner_ad();

        fb_banner();
    }

    /**
     * Each call builds a new LodingDialog bound to this activity and replaces the reference held
     * in ld.
     */
    public  void  startProgressDialog(){
        ld = new LodingDialog(MainActivity.this);
    }

    @Override
    public void onBackPressed() {
        // Back does not close the activity directly. This activity is passed in along with the
        // exit texts, icon and Constant.CODE_EXIT, and onMethodCallback finishes it when that code
        // comes back.
        dialog_Transperant=new Dialog_Transperant(this,this, getResources().getString(R.string.title_Exit),getResources().getString(R.string.des_Exit),
                getResources().getString(R.string.btn1_Exit_Yes),getResources().getString(R.string.btn2_Exit_No),Constant.CODE_EXIT,R.drawable.ic_sad);
    }
    public  void  banner_ad(){
        // Looks the banner up in the current layout, so this must run after setContentView.
        // mAdView is the reference that onPause, onResume and onDestroy act on.
        mAdView = (com.google.android.gms.ads.AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }
    public void full_ad() {
        // A new interstitial on every call, so each tick that finds the flag at "1" makes a fresh
        // ad request.
        final com.google.android.gms.ads.InterstitialAd mInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitial.setAdUnitId(getResources().getString(R.string.full_id));
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mInterstitial.loadAd(adRequest);
        mInterstitial
                .setAdListener(new ToastAdListener(this) {
                    @Override
                    public void onAdLoaded() {
                        // super runs the empty hook in ToastAdListener; isLoaded is checked again
                        // before show.
                        super.onAdLoaded();
                        if (mInterstitial.isLoaded()) {
                            mInterstitial.show();
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                    }
                });
    }
    @Override
    protected void onPause() {
        // mAdView is null only if banner_ad has not run yet.
        if (mAdView != null) {
            mAdView.pause();
        }
        // With "0", ticks that fire while the activity is off screen match neither "1" nor "2" and
        // do nothing, but the timer keeps running.
        editor.putString("check_ad","0");
        editor.commit();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        // The flag is shared with the next instance, which sets it back to "1" (after a rotation),
        // so this instance's timer is cancelled here. "2" stops a tick that is already under way.
        timer.cancel();
        editor.putString("check_ad","2");
        editor.commit();
        super.onDestroy();
    }
    @Override
    protected void onResume() {
        if (mAdView != null) {
            mAdView.resume();
        }
        // Set on every return to the foreground, including the first one after onCreate, so the
        // next tick requests an interstitial.
        editor.putString("check_ad","1");
        editor.commit();
        super.onResume();
    }
    public void fb_banner() {

        RelativeLayout adViewContainer = (RelativeLayout) findViewById(R.id.adViewContainer);
        // 320x50 banner using the placement id from resources; it is added to the container before
        // it loads.
        adView = new AdView(this,getResources().getString(R.string.fb_banner), AdSize.BANNER_320_50);
        adViewContainer.addView(adView);
        adView.loadAd();


    }
    private void fb_full_Ad() {

        // This activity is the listener, so onAdLoaded below shows the ad as soon as it arrives.
        interstitialAd = new InterstitialAd(this , getResources().getString(R.string.fb_full));

        interstitialAd.setAdListener(this);
        interstitialAd.loadAd();


    }
    /**
     * Load errors are ignored: there is no retry and nothing is shown.
     */
    @Override
    public void onError(Ad ad, AdError adError) {
    }

    /**
     * Shows the interstitial created in fb_full_Ad, so interstitialAd must have been set there
     * first.
     */
    @Override
    public void onAdLoaded(Ad ad) {
        interstitialAd.show();
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }
    // "check_ad": "1" = in foreground (show an interstitial), "2" = destroyed (stop the timer)
    class MyTimerTask extends TimerTask {

        /**
         * Runs on the Timer's own thread; the flag check and full_ad are posted through
         * runOnUiThread so that creating and showing the ad happen on the UI thread.
         */
        public void run() {
            MainActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // Read fresh from preferences on every tick, because the lifecycle methods
                    // change it between ticks; any value other than "1" or "2" leaves the tick
                    // doing nothing.
                    check_ad=preferences.getString("check_ad", "0");
                    if (check_ad.equals("1")) {


                            full_ad();

                    } else if (check_ad.equals("2")) {
                        // Cancelling from inside the task stops later ticks; the current tick
                        // still finishes.
                        timer.cancel();
                    }
                }
            });
        }
    }
    @Override
    public void onMethodCallback(String response, int response_code, int pos) {
        // Any other response code is ignored.
        if (response_code == Constant.CODE_EXIT) {
            finish();
        }
    }
}
