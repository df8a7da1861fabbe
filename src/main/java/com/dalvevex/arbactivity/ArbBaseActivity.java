/*
 * Base activity that runs a tick-driven splash sequence and an optional press-back-twice-to-exit
 * rule. StartTimer chains one-shot timers, and each tick hops to the thread that created the
 * Handler and advances timeStart. At fixed ticks it calls the overridable hooks StartSetting,
 * ReloadLanguage, OpenConnection and ShowProgram. onBackPressed shares the
 * doubleBackToExitPressedOnce flag with a delayed reset and lets a subclass refuse to close
 * through DoubleClose.
 */
package com.dalvevex.arbactivity;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import java.util.Timer;
import java.util.TimerTask;

public class ArbBaseActivity extends Activity {
    public boolean IsDoubleClose = false;
    public boolean IsShowProgram = false;
    private int timeStart = 0;
    private boolean doubleBackToExitPressedOnce = false;
    public String messageExit = "Press again to exit";

    public class close_click implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            finish();
        }
    }

    public void StartTimer() {
        StartTimer(25);
    }

    /**
     * setTime is the delay in ms before each tick, so with the default 25 the 100 ticks take at
     * least 2.5 seconds. timeStart is never reset: a second run after reaching 100 makes its first
     * tick 101 and goes straight to ShowProgram.
     */
    public void StartTimer(final int setTime) {
        final Handler handler = new Handler();
        Timer timerSplash = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // Ends this one-shot Timer's thread; the next tick makes its own.
                timerSplash.cancel();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        timeStart++;
                        if (timeStart == 10) {
                            StartSetting();
                        }
                        if (timeStart == 25) {
                            ReloadLanguage();
                        }
                        // a failed connection at step 50 stops the splash sequence
                        if (timeStart != 50 || OpenConnection()) {
                            if (timeStart == 75 && setTime > 1) {
                                Toast.makeText(ArbBaseActivity.this, " Loading 75% ", Toast.LENGTH_SHORT).show();
                            }
                            if (timeStart < 100) {
                                StartTimer(setTime);
                            } else {
                                ShowProgram();
                            }
                        }
                    }
                });
            }
        };
        timerSplash.schedule(timerTask, setTime);
    }

    public void StartSetting() {
    }

    public void ReloadLanguage() {
    }

    public boolean OpenConnection() {
        return true;
    }

    public void ShowProgram() {
        this.IsShowProgram = true;
    }

    public boolean DoubleClose() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // Closes at once when the double-press rule is off, or when this is the second press
        // within 2 s; if DoubleClose returns false, the press is swallowed.
        if (!this.IsDoubleClose || this.doubleBackToExitPressedOnce) {
            if (DoubleClose()) {
                super.onBackPressed();
                return;
            }
            return;
        }
        // First press arms the flag and shows messageExit. The flag clears after 2000 ms, so a
        // later press starts over.
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, this.messageExit, Toast.LENGTH_SHORT).show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000L);
    }

    public void CloseAll() {
        super.finish();
        // Ends the whole process after finishing this activity, not just this screen.
        System.exit(0);
    }
}
