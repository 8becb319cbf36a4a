/*
 * Declares an empty public class with no fields or methods of its own.
 */
package com.bumptech.glide.annotation.compiler;

public class GlideIndexer_GlideExtension_com_snail_common_utils_MyAppGlideExtension {
}
