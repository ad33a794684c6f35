/*
 * Declaration order matters: ordinals are the display types 0 to 2 and index the scale icons.
 */
package tools.videoplayforiphone.com.CustomView.scalablevideoview;

/**
 * How the video fills the view: fitted whole with its shape kept, stretched to the view, or
 * cropped to fill the view with its shape kept.
 */
public enum ScalableType {
    FIT_CENTER,
    FIT_XY,
    CENTER_CROP
}
