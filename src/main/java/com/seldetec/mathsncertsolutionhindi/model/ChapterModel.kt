package com.seldetec.mathsncertsolutionhindi.model

/**
 * One chapter row. ChapterListFragment gives the name and fills in the number, the title folder,
 * the asset name and the playlist ids.
 */
class ChapterModel(
    val chaptername: String,
    var chapterno: String? = null,
    var titlename: String? = null,
    var pdfname: String? = null,
    var videosArray: Array<String>? = null
)
