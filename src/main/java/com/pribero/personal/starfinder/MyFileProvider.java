/*
 * Subclasses FileProvider without adding anything, so all file-sharing behavior is inherited.
 */
package com.pribero.personal.starfinder;

import android.support.v4.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
