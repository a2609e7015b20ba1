/*
 * Implements the prompt as a LinearLayout inflated from a layout resource, which starts hidden.
 * show and hide post their work to the main looper, so callers on any thread reach the UI safely.
 * show fills in the title, message and both button labels from the view model, wires the buttons
 * to the listener, and only then makes the view visible.
 */
package uk.co.quarator.smpan.fallback;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import uk.co.quarator.avp_droid.R;

@Deprecated
final class CustomViewMediaPlayerPromptView extends LinearLayout implements PromptView {

    public CustomViewMediaPlayerPromptView(Context context) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Because the attach flag is true, the inflated views become children of this layout.
        inflater.inflate(R.layout.smp_media_playout_prompt, this, true);

        // Starts hidden, even though the factory adds this view to the window as soon as it is
        // created.
        setVisibility(GONE);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Consumes clicks so they don't reach the views beneath the prompt
            }
        });
    }


    @Override
    public void hide() {
        // The visibility change happens later on the UI thread, not before hide returns.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                setVisibility(GONE);
            }
        });

    }

    @Override
    public void show(final PromptViewModel promptViewModel, final Listener promptViewListener) {

        // All view lookups and updates run on the UI thread, because they happen inside the posted
        // task.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                TextView title = findViewById(R.id.smp_title);
                title.setText(promptViewModel.title);

                TextView message = findViewById(R.id.smp_message);
                message.setText(promptViewModel.message);

                Button neutral = findViewById(R.id.smp_neutral);
                neutral.setText(promptViewModel.deferActionText);
                // Each show call replaces the click listeners, so only the latest listener gets
                // button presses.
                neutral.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        promptViewListener.neutralActionPerformed();
                    }
                });

                Button positive = findViewById(R.id.smp_positive);
                positive.setText(promptViewModel.positiveActionText);
                positive.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        promptViewListener.positiveActionPerformed();
                    }
                });

                // Made visible last, so the text and listeners are already in place when the
                // prompt appears.
                setVisibility(VISIBLE);
            }
        });
    }
}
