/*
 * A plain mutable holder for one agenda entry: start and end times, a place with coordinates, Int
 * flags, a session number, and text, image and profile fields for up to two speakers; MainActivity
 * keeps these in mainLista.
 */
package de.dorleza.android.asseco

import java.sql.Timestamp

/**
 * A plain class rather than a data class, so equals compares identity, and two entries with the
 * same id are still distinct.
 */
class Element(
    var id: Int,
    var start: Timestamp,
    var end: Timestamp,
    var location: String,
    var lng: Double,
    var lat: Double,
    var isEventLocation: Int,
    var isBreak: Int,
    var session: Int,
    var title: String,
    var speaker: String,
    var company: String,     // Speaker-Org
    var speaker1: String,    // Name des primären Sprechers
    var speaker2: String,    // Name des zweiten Sprechers
    var description: String,
    var address: String,
    var url: String,
    var xing: String,
    var linkedin: String,
    var image: String,
    var imageSpeaker1: String,       // Pfad zu dem Bild des Sprechers
    var imageSpeaker2: String,
    var xing1: String,
    var xing2: String,
    var linkedin1: String,
    var linkedin2: String
)
