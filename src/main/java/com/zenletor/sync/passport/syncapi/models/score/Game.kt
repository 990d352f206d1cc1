/*
 * Holds one player's game as pipe-delimited strings and rebuilds structured scoring from them on
 * demand. Every derived getter reparses its string, so nothing is cached and setting a delimited
 * field changes what later reads return. balls consumes score, speed and mask entries in step per
 * ballsCompleted, and frames groups that ball list per frame with frame scores and flags.
 * Parcelling writes the constructor fields in a fixed order that createFromParcel reads back
 * identically.
 */
package com.zenletor.sync.passport.syncapi.models.score

import android.os.Parcel
import android.os.Parcelable
import com.zenletor.sync.passport.data.resourceIdentifier
import com.zenletor.sync.passport.extensions.pop
import org.threeten.bp.Instant

/**
 * Separator for every delimited field; a trailing one is tolerated because parseDelimited strips
 * it before splitting.
 */
private const val STAT_DELIMITER = "|"

data class Game(
    var sessionIdentifier: String = resourceIdentifier(),
    var playerIdentifierBrunswick: String = resourceIdentifier(),
    var personIdentifier: String = resourceIdentifier(),
    var siteIdentifier: String = resourceIdentifier(),
    var gameNumber: Int = 0,
    var laneHome: String? = null,
    var teamIdentifier: String? = null,
    var matchType: String = "TenPin",
    var gameStyleType: String? = "TenPin",
    var dateGame: Instant = Instant.MIN,
    var scratchTotal: Int = 0,
    var framesCompleted: Int = 0,
    var isCompleted: Boolean = false,
    var playerNameDisplay: String = "",
    var playerEmail: String = "",
    var centerName: String = "",
    var ballScoresDelimited: String? = null,
    var ballSpeedsMMSDelimited: String? = null,
    var ballMasksDelimited: String? = null,
    var ballsCompletedDelimited: String? = null,
    var frameScoresDelimited: String? = null,
    var frameFlagsDelimited: String? = null,
    var standingPinsDelimited: String? = null,
    var overridePinsDelimited: String? = null
) : Parcelable {

    /**
     * balls reads these three lists positionally in step, so entry n in each belongs to the same
     * ball.
     */
    private val ballScores: List<Int> get() = parseDelimited(ballScoresDelimited)
    private val ballSpeedsMMS: List<Int> get() = parseDelimited(ballSpeedsMMSDelimited)
    private val ballMasks: List<Int> get() = parseDelimited(ballMasksDelimited)
    /**
     * Balls thrown per frame; its length sets how many frames and ball groups frames and balls
     * produce.
     */
    val ballsCompleted: List<Int> get() = parseDelimited(ballsCompletedDelimited)
    val frameScores: List<Int> get() = parseDelimited(frameScoresDelimited)
    val frameFlags: List<Int> get() = parseDelimited(frameFlagsDelimited)
    val standingPins: List<Int> get() = parseDelimited(standingPinsDelimited)
    val overridePins: List<Int> get() = parseDelimited(overridePinsDelimited)

    /**
     * Each access rebuilds balls from scratch; frame scores and flags missing past the end of
     * their lists default to 0.
     */
    val frames: List<Frame> get() {
        // One mutable copy is shared by every frame's pop call, so what one frame takes affects
        // what the next frame sees.
        val ballsList = balls.toMutableList()
        return ballsCompleted.mapIndexed { index, completed ->
            Frame(
                index = index,
                score = frameScores.getOrElse(index) { 0 },
                flag = frameFlags.getOrElse(index) { 0 },
                balls = ballsList.pop(completed)
            )
        }
    }

    val balls: List<Ball> get() {
        val ballScoresList = ballScores.toMutableList()
        val ballSpeedsMMSList = ballSpeedsMMS.toMutableList()
        val ballMasksList = ballMasks.toMutableList()

        // Example: ballsCompleted [2, 1] with scores [7, 2, 10] gives frame 0 balls scoring 7 and
        // 2 with frameTotal 7 then 9, and frame 1 one ball scoring 10 with frameTotal 10.
        return ballsCompleted.flatMapIndexed { index, completed ->
            // running pin total restarts with each frame
            var total = 0
            (0 until completed).map {
                // Each ball takes the head of all three lists, so each must hold at least the sum
                // of ballsCompleted entries or removeAt(0) throws IndexOutOfBoundsException.
                Ball(
                    frameIndex = index,
                    index = it,
                    score = ballScoresList.removeAt(0).also { total += it },
                    frameTotal = total,
                    speedMms = ballSpeedsMMSList.removeAt(0),
                    mask = ballMasksList.removeAt(0)
                )
            }
        }
    }

    /**
     * Either field matching is enough, so both checks can be true when the two fields differ; the
     * defaults make isTenPin true.
     */
    val isTenPin: Boolean get() = this.matchType == "TenPin" || this.gameStyleType == "TenPin"
    val isAngryBirds: Boolean get() = this.matchType == "AngryBirds" || this.gameStyleType == "AngryBirds"

    /**
     * Null yields an empty list; "3|x|" loses its trailing delimiter, splits into "3" and "x", and
     * becomes [3, 0] since unparseable entries map to 0.
     */
    private fun parseDelimited(delimited: String?, delimiter: String = STAT_DELIMITER): List<Int> {
        val list = delimited
            ?.removeSuffix(delimiter)
            ?.split(delimiter)
            ?: listOf()
        return list.map { it.toIntOrNull() ?: 0 }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here is the wire format: createFromParcel reads in exactly this sequence, so
     * adding or moving a field means changing both together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(sessionIdentifier)
        out.writeString(playerIdentifierBrunswick)
        out.writeString(personIdentifier)
        out.writeString(siteIdentifier)
        out.writeInt(gameNumber)
        out.writeString(laneHome)
        out.writeString(teamIdentifier)
        out.writeString(matchType)
        out.writeString(gameStyleType)
        out.writeSerializable(dateGame)
        out.writeInt(scratchTotal)
        out.writeInt(framesCompleted)
        out.writeInt(if(isCompleted) 1 else 0)
        out.writeString(playerNameDisplay)
        out.writeString(playerEmail)
        out.writeString(centerName)
        out.writeString(ballScoresDelimited)
        out.writeString(ballSpeedsMMSDelimited)
        out.writeString(ballMasksDelimited)
        out.writeString(ballsCompletedDelimited)
        out.writeString(frameScoresDelimited)
        out.writeString(frameFlagsDelimited)
        out.writeString(standingPinsDelimited)
        out.writeString(overridePinsDelimited)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Game> {
            override fun createFromParcel(parcel: Parcel): Game {
                // The !! reads line up with the non-null String fields, so a null in those slots
                // throws rather than using defaults.
                return Game(
                    sessionIdentifier = parcel.readString()!!,
                    playerIdentifierBrunswick = parcel.readString()!!,
                    personIdentifier = parcel.readString()!!,
                    siteIdentifier = parcel.readString()!!,
                    gameNumber = parcel.readInt(),
                    laneHome = parcel.readString(),
                    teamIdentifier = parcel.readString(),
                    matchType = parcel.readString()!!,
                    gameStyleType = parcel.readString(),
                    dateGame = parcel.readSerializable() as Instant,
                    scratchTotal = parcel.readInt(),
                    framesCompleted = parcel.readInt(),
                    isCompleted = parcel.readInt() != 0,
                    playerNameDisplay = parcel.readString()!!,
                    playerEmail = parcel.readString()!!,
                    centerName = parcel.readString()!!,
                    ballScoresDelimited = parcel.readString(),
                    ballSpeedsMMSDelimited = parcel.readString(),
                    ballMasksDelimited = parcel.readString(),
                    ballsCompletedDelimited = parcel.readString(),
                    frameScoresDelimited = parcel.readString(),
                    frameFlagsDelimited = parcel.readString(),
                    standingPinsDelimited = parcel.readString(),
                    overridePinsDelimited = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Game?> {
                return arrayOfNulls(size)
            }
        }
    }
}
