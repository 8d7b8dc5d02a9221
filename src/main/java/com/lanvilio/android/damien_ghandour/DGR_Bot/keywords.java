package com.lanvilio.android.damien_ghandour.DGR_Bot;

/**
 * Module not part of this build; the other modules only declare fields of its type.
 */
public class keywords {
}
