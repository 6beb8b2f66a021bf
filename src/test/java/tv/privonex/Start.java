/*
 * Command-line entry point that runs StartScreen through JUnitCore, prints each failure's stack
 * trace to standard error and exits with status 0 on success, 1 otherwise.
 */
package tv.privonex;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start: runs the app from its launcher under Robolectric, its host, against the backend
 * stand-in (StartScreen), and prints what came up.
 */
public class Start {
    public static void main(String[] args) {
        Result result = new JUnitCore().run(StartScreen.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // The exit status is set explicitly so a calling script sees whether the run passed.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
