/*
 * Models one timed session entry that is kept in TomatoStorage and mirrored to a server through
 * TomatoRepository. Pause and resume only save locally, while creation and done go through
 * saveAndSync, whose server reply triggers the follow-up step. recover rebuilds a TimeCounter from
 * the stored current entry, or finishes the entry if its time has already run out. done posts
 * TomatoDidEntryDoneEvent and clears local state only after the server answers.
 */
package com.solvario.tomatotimer.model

import com.solvario.tomatotimer.TimeCounter
import com.solvario.tomatotimer.event.TomatoDidEntryDoneEvent
import com.solvario.tomatotimer.net.TomatoRepository
import java.util.Date
import org.greenrobot.eventbus.EventBus

data class TomatoEntry(
    var id: Int = 0,
    var createdAt: Date = Date(),
    var duration: Int = 0,
    var pauseDuration: Int = 0,
    var status: EntryStatus = EntryStatus.draft,
    var uuid: String = "",
    var tagID: String = "",
    var todoID: String = "",
    var retryCounts: Int = 0,
    var resumeAt: Date? = null,
    var isPause: Boolean = false,
    var remainTimesWhenPause: Int = 0
) {
    companion object {
        /**
         * The new entry has id 0, so saveAndSync creates it on the server; copying the returned id
         * and saving again makes later syncs update it instead of creating it again.
         */
        fun new(duration: Int) {
            TomatoEntry().apply {
                this.duration = duration
                createdAt = Date()
                this.saveAndSync {
                    this.id = it.id
                    this.save()
                }
            }
        }

        fun new(
            duration: Int,
            tag: TomatoTag
        ) {
            TomatoEntry().apply {
                this.duration = duration
                createdAt = Date()
                this.tagID = tag.id.toString()
                this.saveAndSync {
                    this.id = it.id
                    this.save()
                }
            }
        }

        fun current(): TomatoEntry? {
            // Outside a real-user login there is never a current entry, so recover does nothing.
            return if (User.isLoginAsRealUser) {
                TomatoStorage.shared.currentEntry()
            } else {
                null
            }
        }

        fun recover(counter: TimeCounter, afterResumed: (isPause: Boolean) -> Unit) {
            current()?.also {
                // If the entry ran out while the counter was not running, it is finished here and
                // afterResumed is not called.
                if (it.shouldBeDone()) {
                    it.done()
                } else {
                    counter.recover(
                        it.isPause,
                        it.duration,
                        it.pauseDuration,
                        it.remainTimesWhenPause,
                        it.createdAt
                    ) { _ ->
                        afterResumed(it.isPause)
                    }
                }
            }
        }

        fun cancelAndDoneWhenLogout() {
            TomatoStorage.shared.currentEntry()?.cancel()
            TomatoStorage.shared.currentEntry()?.done()
        }
    }

    fun pause(remainTimes: Int) {
        isPause = true
        remainTimesWhenPause = remainTimes
        this.save()
    }

    fun resume(pauseTimes: Int) {
        isPause = false
        resumeAt = Date()
        // Pause time adds up across every pause, which moves the end time that shouldBeDone
        // computes later.
        pauseDuration += pauseTimes
        this.save()
    }

    fun cancel() {
        TomatoStorage.shared.removeEntry(this)
        TomatoStorage.shared.removeCurrentEntry()
    }

    fun done() {
        status = EntryStatus.done
        // The event and the local removal wait for the server reply, so they do not happen if the
        // request returns no entry.
        this.saveAndSync {
            EventBus.getDefault().post(TomatoDidEntryDoneEvent())
            TomatoStorage.shared.removeEntry(this)
            TomatoStorage.shared.removeCurrentEntry()
        }
    }
}

fun TomatoEntry.save() {
    TomatoStorage.shared.saveEntry(this)
}

fun TomatoEntry.shouldBeDone(): Boolean {
    return if (isPause) {
        false
    } else {
        // For example, with duration 1500 and pauseDuration 60, the entry is due once now reaches
        // createdAt plus 1,560,000 ms.
        createdAt.time + (duration + pauseDuration) * 1000L <= Date().time
    }
}

fun TomatoEntry.saveAndSync(success: (TomatoEntry) -> Unit) {
    this.save()

    // An id of 0 means the entry has not been created on the server yet
    if (id == 0) {
        TomatoRepository.get().createEntry(this) { _, tomatoEntry ->
            tomatoEntry?.also {
                success(it)
            }
        }
    } else {
        TomatoRepository.get().updateEntry(this) { _, tomatoEntry ->
            tomatoEntry?.also {
                success(it)
            }
        }
    }
}
