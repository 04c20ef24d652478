package com.dalimao.corelibrary;

/**
 * Stand-in for dalimao's VerificationCodeInput: the app uses only its Listener (its own
 * MVerificationCodeInputView draws the code boxes and tells the Listener the whole code).
 */
public class VerificationCodeInput {

    /** Told the entered code once all boxes are filled. */
    public interface Listener {
        void onComplete(String content);
    }
}
