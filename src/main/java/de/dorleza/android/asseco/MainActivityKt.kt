package de.dorleza.android.asseco

import java.util.Date

/**
 * Process-wide lists; getElementById scans mainLista and returns the first matching id.
 */
var mainLista: MutableList<Element> = mutableListOf()
var dayList: MutableList<Date> = mutableListOf()
