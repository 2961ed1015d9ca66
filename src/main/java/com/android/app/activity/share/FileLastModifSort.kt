package com.android.app.activity.share

import java.io.File
import java.util.Comparator

/**
 * Orders files by last-modified time, oldest first; a null file counts as 0.
 */
class FileLastModifSort : Comparator<File> {
    override fun compare(o1: File?, o2: File?): Int {
        // A null file counts as time 0, so it sorts before any real file.
        return if (o1?.lastModified() ?: 0 > (o2?.lastModified() ?: 0)) {
            1
        } else if (o1?.lastModified() == o2?.lastModified()) {
            0
        } else {
            -1
        }
    }

}
