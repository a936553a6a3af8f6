package com.galrilin.giorgis.android.utils;

import android.content.Context;

import com.galrilin.giorgis.android.R;

/**
 * Strength rating of a password, with a label and a colour for showing it.
 */
public enum PasswordStrength {
    WEAK(R.string.password_strength_weak, 0xFFD32F2F),
    MEDIUM(R.string.password_strength_medium, 0xFFF57C00),
    STRONG(R.string.password_strength_strong, 0xFF388E3C),
    VERY_STRONG(R.string.password_strength_very_strong, 0xFF1976D2);

    private final int textResId;
    private final int color;

    PasswordStrength(int textResId, int color) {
        this.textResId = textResId;
        this.color = color;
    }

    /**
     * Score: one point per class present (lower, upper, digit, other), one for length 8+ and one
     * for 12+; 0-2 is WEAK, 3-4 MEDIUM, 5 STRONG, 6 VERY_STRONG.
     */
    public static PasswordStrength calculateStrength(String password) {
        if (password == null) {
            return WEAK;
        }
        boolean lower = false;
        boolean upper = false;
        boolean digit = false;
        boolean other = false;
        for (int i = 0; i < password.length(); i++) {
            char c = password.charAt(i);
            if (Character.isLowerCase(c)) {
                lower = true;
            } else if (Character.isUpperCase(c)) {
                upper = true;
            } else if (Character.isDigit(c)) {
                digit = true;
            } else {
                other = true;
            }
        }
        int score = 0;
        if (lower) score++;
        if (upper) score++;
        if (digit) score++;
        if (other) score++;
        if (password.length() >= 8) score++;
        if (password.length() >= 12) score++;

        if (score <= 2) {
            return WEAK;
        } else if (score <= 4) {
            return MEDIUM;
        } else if (score == 5) {
            return STRONG;
        }
        return VERY_STRONG;
    }

    /**
     * The label from the matching password_strength_* string resource.
     */
    public String getText(Context context) {
        return context.getString(textResId);
    }

    /**
     * ARGB colour: red, orange, green, blue from weak to very strong.
     */
    public int getColor() {
        return color;
    }
}
