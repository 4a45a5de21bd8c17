/*
 * Holds the app's fixed sound catalogues: alert ringtones with a key-to-URI lookup and a default,
 * ambient sounds with icons, and time-of-day room sounds. Every entry is a SoundInfo whose URI is
 * built from its raw resource id, and lookups go by its string key. roomSounds and
 * roomCurrentSound are getters that check the time of day through TimeUtils on each read, and
 * roomCurrentSound also reads the user's stored choice from UserCache.
 */
package com.solvario.tclock.Const

import android.net.Uri
import com.solvario.tclock.R
import com.solvario.tclock.cache.UserCache
import com.solvario.tclock.feature.util.TimeType
import com.solvario.tclock.feature.util.TimeUtils

object Sound{
    /**
     * Pairs a string key with a display name, a raw audio resource id and an icon drawable id that
     * defaults to 0. It is a plain class, not a data class, so two instances with equal fields are
     * not equal with == and matching must go by key.
     */
    class SoundInfo(val key: String, val name: String, val soundId: Int, val icon: Int = 0){
        /**
         * Rebuilt on every read as an android.resource URI with a fixed package name and the raw
         * id; for example, a soundId of 42 gives a URI whose last path segment is 42.
         */
        val soundUri: Uri get() {
            return Uri.parse("android.resource://com.solvario.tomatoclock/$soundId")
        }

        /**
         * Prints only the key, for example SoundInfo(key='tree').
         */
        override fun toString(): String {
            return "SoundInfo(key='$key')"
        }
    }

    /**
     * Alert ringtones. Their keys are also the keys of soundsMap, and the order matters because
     * the first entry becomes defaultSound.
     */
    val soundDatas: ArrayList<SoundInfo> = arrayListOf(
        SoundInfo(
            "setting_alert.ringtons.doraemon",//setting_alert.ringtons.doraemon
            "机器猫铃声",
            R.raw.def
        ),
        SoundInfo(
            "setting_alert.ringtons.short1",
            "短铃声1",
            R.raw.short1
        ),
        SoundInfo(
            "setting_alert.ringtons.short2",
            "短铃声2",
            R.raw.short2
        ),
        SoundInfo(
            "setting_alert.ringtons.short3",
            "短铃声3",
            R.raw.short3
        ),
        SoundInfo(
            "setting_alert.ringtons.cute1",
            "超可爱铃声",
            R.raw.cute1
        ),
        SoundInfo(
            "setting_alert.ringtons.cute2",
            "日系可爱铃声",
            R.raw.cute2
        ),
        SoundInfo(
            "setting_alert.ringtons.cute3",
            "坐在巷口的那对男女",
            R.raw.cute3
        ),
        SoundInfo(
            "setting_alert.ringtons.guitar",
            "清新吉他音",
            R.raw.guitar
        ),
        SoundInfo(
            "setting_alert.ringtons.love_raining",
            "爱情雨铃声",
            R.raw.love_raining
        ),
        SoundInfo(
            "setting_alert.ringtons.canon",
            "经典卡农铃声",
            R.raw.canon
        ),
        SoundInfo(
            "setting_alert.ringtons.lifestyle",
            "休闲风格铃声",
            R.raw.lifestyle
        ),
        SoundInfo(
            "setting_alert.ringtons.dream",
            "唯美梦幻的音",
            R.raw.dream
        ),
        SoundInfo(
            "setting_alert.ringtons.ninjia",
            "火影忍者铃音",
            R.raw.ninjia
        ),
        SoundInfo(
            "setting_alert.ringtons.happy_piano",
            "欢快钢琴音效",
            R.raw.happy_piano
        ),
        SoundInfo(
    "setting_alert.ringtons.graceful_piano",
    "优美钢琴音效",
    R.raw.graceful_piano
    ),
    SoundInfo(
    "setting_alert.ringtons.whistle",
    "欢快口哨音效",
    R.raw.whistle
    ),
    SoundInfo(
    "setting_alert.ringtons.dream_lover",
    "梦幻情侣铃音",
    R.raw.dream_lover
    ),
    SoundInfo(
    "setting_alert.ringtons.fresh",
    "小清新动感铃声",
    R.raw.fresh
    ),
    SoundInfo(
    "setting_alert.ringtons.chinese",
    "浓郁中国风铃声",
    R.raw.chinese
    ),
    SoundInfo(
        "setting_alert.ringtons.nba",
        "NBA背景音乐音",
        R.raw.nba
    ),
    SoundInfo(
        "setting_alert.ringtons.twinkle_little_star",
        "小星星水晶铃声",
        R.raw.twinkle_little_star
    ),
    SoundInfo(
        "setting_alert.ringtons.warcraft",
        "魔兽争霸传送铃声",
        R.raw.warcraft
    ),
    SoundInfo(
    "setting_alert.ringtons.cute_bear",
    "可爱的小熊舞曲音",
    R.raw.cute_bear
    )
    )
    /**
     * Built once, on first access, from soundDatas, mapping each key to its URI string; later
     * changes to soundDatas do not reach it. Entries go in list order, so a repeated key would
     * keep the later entry's URI.
     */
    val soundsMap: HashMap<String, String> by lazy {
        val map = hashMapOf<String, String>()
        soundDatas.forEachIndexed { _, soundInfo ->
            map[soundInfo.key] = soundInfo.soundUri.toString()
        }
        map
    }

    /**
     * Key of the first ringtone, read once when the object initializes; first() throws if
     * soundDatas is empty.
     */
    val defaultSound = soundDatas.first().key

    /**
     * Ambient background sounds, each with an icon and an empty name, so screens must show the
     * icon or use the key.
     */
    val homeBellDatas: ArrayList<SoundInfo> = arrayListOf(
        SoundInfo(
            "tree",
            "",
            R.raw.tree,
            R.drawable.ic_sound_tree
        ),
        SoundInfo(
            "rain",
            "",
            R.raw.rain,
            R.drawable.ic_sound_rain
        ),
        SoundInfo(
            "thunder_rain",
            "",
            R.raw.thunder_rain,
            R.drawable.ic_sound_thunder_rain
        ),
        SoundInfo(
            "summer",
            "",
            R.raw.summer,
            R.drawable.ic_sound_summer
        ),
        SoundInfo(
            "field",
            "",
            R.raw.field,
            R.drawable.ic_sound_field
        ),
        SoundInfo(
            "river",
            "",
            R.raw.river,
            R.drawable.ic_sound_river
        ),
        SoundInfo(
            "wave",
            "",
            R.raw.wave,
            R.drawable.ic_sound_wave
        ),
        SoundInfo(
            "wave1",
            "",
            R.raw.wave1,
            R.drawable.ic_sound_wave1
        ),
        SoundInfo(
            "wind",
            "",
            R.raw.wind,
            R.drawable.ic_sound_wind
        ),
        SoundInfo(
            "fire",
            "",
            R.raw.fire,
            R.drawable.ic_sound_fire
        ),
        SoundInfo(
            "tick",
            "",
            R.raw.tick,
            R.drawable.ic_sound_tick
        ),
        SoundInfo(
            "coffee",
            "",
            R.raw.coffee,
            R.drawable.ic_sound_coffee
        ),
        SoundInfo(
            "book",
            "",
            R.raw.book,
            R.drawable.ic_sound_book
        ),
        SoundInfo(
            "coffee_3d",
            "",
            R.raw.coffee_3d,
            R.drawable.ic_sound_coffee_3d
        )
    )

    /**
     * A separate instance with the same values as the tick entry in homeBellDatas; because
     * SoundInfo has no equals, compare it by key rather than with ==.
     */
    val tickSound = SoundInfo(
        "tick",
        "",
        R.raw.tick,
        R.drawable.ic_sound_tick
    )

    /*
        房间内的声音
     */
    val roomSounds : List<SoundInfo> get() = when(TimeUtils.getTimeType()){
        // Each read asks TimeUtils for the current time type and builds a new list, so the result
        // follows the time of day. Every list starts with tick; the morning list adds tree and
        // book.
        TimeType.MORNING -> arrayListOf(
            SoundInfo(
                "tick",
                "",
                R.raw.tick,
                R.drawable.ic_sound_tick
            ),
            SoundInfo(
                "tree",
                "",
                R.raw.tree,
                R.drawable.ic_sound_tree
            ),
            SoundInfo(
                "book",
                "",
                R.raw.book,
                R.drawable.ic_sound_book
            )
        )
        // The afternoon list adds both coffee variants; any other time type takes the else branch
        // with summer and rain.
        TimeType.AFTERNOON -> arrayListOf(
            SoundInfo(
                "tick",
                "",
                R.raw.tick,
                R.drawable.ic_sound_tick
            ),
            SoundInfo(
                "coffee",
                "",
                R.raw.coffee,
                R.drawable.ic_sound_coffee
            ),
            SoundInfo(
                "coffee_3d",
                "",
                R.raw.coffee_3d,
                R.drawable.ic_sound_coffee_3d
            )
        )
        else ->  arrayListOf(
            SoundInfo(
                "tick",
                "",
                R.raw.tick,
                R.drawable.ic_sound_tick
            ),
            SoundInfo(
                "summer",
                "",
                R.raw.summer,
                R.drawable.ic_sound_summer
            ),
            SoundInfo(
                "rain",
                "",
                R.raw.rain,
                R.drawable.ic_sound_rain
            )
        )
    }

    /**
     * Evaluated on every read: the time-type index from TimeUtils picks the user's saved room
     * sound for the current part of the day from UserCache, so that index and the cached selection
     * must line up.
     */
    val roomCurrentSound: SoundInfo get() = UserCache.getSelectedSoundsInRoom()[TimeUtils.getTimeTypeIndex()]
}
