/*
 * Records one extension class name in an @Index annotation for Glide to discover.
 */
package com.bumptech.glide.annotation.compiler;

@Index(
    extensions = "com.norvatec.college.utils.image.MyAppExtension"
)
public class GlideIndexer_GlideExtension_com_norvatec_college_utils_image_MyAppExtension {
    
}
