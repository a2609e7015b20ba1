/*
 * Counts build registrations and, on exactly the twentieth call after both the privacy and terms
 * flags are set, opens a full-screen scrolling credits screen. The tracker keeps the context and
 * an int passed through the launch intent as the "res" extra. The nested activity builds its views
 * in code and fills them with HTML text. On Lollipop and later it plays a circular reveal before
 * the first frame is drawn.
 */
package istats.apps.mobile.bbc.istats;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;
import android.widget.TextView;

public class StatsTracker {
    private Context mContext;
    private int mRes;
    /**
     * Both flags start false and are only ever set to true, so neither call can be undone for this
     * instance.
     */
    private boolean mFirstFlag = false;
    private boolean mSecondFlag = false;
    private int mCount = 0;

    public StatsTracker(Context context, int res) {
        this.mContext = context;
        this.mRes = res;
    }

    public void registerPrivacyPolicy() {
        mFirstFlag = true;
    }

    public void registerTerms() {
        mSecondFlag = true;
    }

    public void registerBuild() {
        // The check uses equality, so the launch can happen only on the call that brings the count
        // to 20. If either flag is set after that call, this instance never launches the screen.
        mCount += 1;
        if (mCount == 20 && mFirstFlag && mSecondFlag) {
            Intent intent =  new Intent(mContext, StatsActivity.class);
            intent.putExtra("res", mRes);
            mContext.startActivity(intent);
        }
    }

    public static class StatsActivity extends AppCompatActivity {
        @Override
        protected void onCreate(final Bundle savedInstanceState) {

            super.onCreate(savedInstanceState);

            // Top padding: the action bar height plus 8dp
            final TypedArray styledAttributes = obtainStyledAttributes(new int[] {
                    android.R.attr.actionBarSize
            });
            // If the theme lacks the attribute, the fallback of -1 leaves 8dp minus one pixel. For
            // example, a 56dp bar at density 2 gives 112px plus 16px, so 128px.
            final int actionBarSize = styledAttributes.getDimensionPixelSize(0, -1)
                + ((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                        getResources().getDisplayMetrics()));
            // The array goes back to the shared pool, so it must not be read after this line.
            styledAttributes.recycle();

            // A view which can be scrolled vertically
            ScrollView scrollView = new ScrollView(this);
            scrollView.setBackgroundColor(0xFFCC0101);

            // The text to display
            final TextView textview = new TextView(this);
            textview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0f);
            textview.setTextColor(0xFFFFFFFF);
            // The top padding keeps the first line clear of the action bar, and the bottom padding
            // adds 18dp below the last line.
            textview.setPadding(0, actionBarSize,
                0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18,
                    getResources().getDisplayMetrics()));
            textview.setGravity(Gravity.CENTER);
            scrollView.addView(textview);

            setContentView(scrollView);

            // A load of names!
            textview.setText(Html.fromHtml("Built by:<br/><br/>" +
                "<b>Application Product</b><br/>Ada Fenwick<br/>Bruno Calder<br/>Clara Dunmore" +
                "<br/>Derek Ashby<br/><br/>" +
                "<b>Project Management</b><br/>" +
                "Elena Marsh<br/>Felix Norcott<br/>Grace Pellow<br/>Hugo Quarry<br/><br/>" +
                "<b>Technical Leadership</b><br/>Iris Renfield<br/>Jasper Selby<br/><br/>" +
                "<b>Android</b><br/>Kara Tindall<br/>Liam Upton<br/><br/>" +
                "<b>iOS</b><br/>Mara Vickery<br/>Nolan Walsby<br/>Opal Yardley<br/>Pavel Zorin<br/>" +
                "Quinn Abbott<br/>Rosa Bramley<br/>Silas Crewe<br/><br/>" +
                "<b>Server Product</b><br/>Tessa Dalby<br/>Ulric Eastham<br/><br/>" +
                "<b>Server Development</b><br/>Vera Fairlie<br/>Wade Gorton<br/>" +
                "Xenia Halloway<br/>Yusuf Ingram<br/>Zoe Jessop<br/>Arlo Kemble<br/>Bianca Lomax<br/>Cyrus Maddox<br/>" +
                "Delia Nettle<br/><br/>" +
                "<b>Testing</b><br/>Emil Oakes<br/>Freya Pendle<br/><br/>" +
                "<b>UX&D</b><br/>Gideon Rusk<br/>Hana Sowerby<br/>Ivo Tremain<br/>Juno Varley<br/><br/>" +
                "<br/>Special thanks to the Linked Data Platform and CPS teams.<br/><br/>" +
                "And thanks to everyone else at the Example Broadcasting Co. who helped in the creation of this application."));

            // Add a nice reveal animation on Lollipop by revealing the scrollview using circular reveal
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Sizes are only known after layout, so reading widths in onCreate would give
                // zero. The pre-draw callback runs once layout is done.
                textview.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // Removing the listener first makes the reveal start once rather than on
                        // every frame.
                        textview.getViewTreeObserver().removeOnPreDrawListener(this);
                        // The text view's parent is the scroll view, and its parent is the
                        // container whose size sets the centre and radius.
                        final View body = (View) textview.getParent().getParent();
                        // The reveal grows from radius 0 at the centre to the full height. On a
                        // 1080x1920 container it starts at (540, 960) and ends at radius 1920,
                        // which covers the half-diagonal of about 1101.
                        final Animator anim = ViewAnimationUtils.createCircularReveal(
                            (View) textview.getParent(), body.getWidth() / 2, body.getHeight() / 2, 0.0f, body.getHeight());
                        anim.start();
                        // Returning false skips this frame, so the first frame drawn already has
                        // the animation running.
                        return false;
                    }
                });
            }
        }
    }
}
