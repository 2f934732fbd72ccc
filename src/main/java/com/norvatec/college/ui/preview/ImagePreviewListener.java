/*
 * Package-private no-argument callback used for preview click handling.
 */
package com.norvatec.college.ui.preview;

interface ImagePreviewListener {

    void onClick();
}
