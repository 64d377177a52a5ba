package ldld.shadow.lady.lux.mod;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class Distaste extends AppCompatActivity {

    private TextView loading_dots;
    // loading progress, drives the dots text
    private int likeeBarProgress;
    private final Handler handler = new Handler();
    // set when this screen is destroyed (back or rotation), so its worker stops and opens nothing
    private volatile boolean likeeStopped;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_like_screen);

        loading_dots = findViewById(R.id.loading_dots);

        // initialize

        likeeBarProgress = 0;

        // count up in the background, post UI updates through the handler

        new Thread(() -> {

            // Counts 1 to 100 at 30 ms per step, about 3 seconds, before leaving.
            while (likeeBarProgress < 100 && !likeeStopped) {

                likeeBarProgress += 1;

                // Sleeps on this worker thread, so the UI thread is not blocked.
                SystemClock.sleep(30);

                // progress and handler for text dots

                if (likeeBarProgress == 30) {

                    // Views are touched only through the handler, which was created on the main
                    // thread.
                    handler.post(() -> loading_dots.setText(R.string.one_dot));

                }

                if (likeeBarProgress == 60) {

                    handler.post(() -> loading_dots.setText(R.string.two_dots));

                }

                if (likeeBarProgress == 90) {

                    handler.post(() -> loading_dots.setText(R.string.three_dots));

                }

            }

            // after finish loading

            handler.post(() -> {

                if (likeeStopped) return;

                // go to the likee activity (Mods)

                startActivity(new Intent(Distaste.this, GeneralLikeChooser.class));
                // Finishing removes this screen, so back does not return to it.
                finish();

            });

        }).start();
    }

    @Override
    protected void onDestroy() {
        likeeStopped = true;
        super.onDestroy();
    }
}
