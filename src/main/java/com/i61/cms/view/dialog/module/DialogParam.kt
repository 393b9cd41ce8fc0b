/*
 * Carries one dialog's action, priorities and creation time. Values are set on the nested Builder,
 * whose setters return the builder for chaining. build() stamps the time and hands the builder to
 * the private constructor, which copies each field once. Later changes to the builder do not
 * affect an already built param.
 */
package com.i61.cms.view.dialog.module

import com.i61.cms.view.dialog.intf.IDialogAction

class DialogParam private constructor(builder: Builder) {
    var dialogAction: IDialogAction? = builder.dialogAction
    var priority: Int = builder.priority
    var waitPriority: Int = builder.waitPriority
    var arrivePriority: Int = builder.arrivePriority
    var isRealDialog: Boolean = builder.isRealDialog
    /**
     * Comes from System.nanoTime(), so it is only meaningful when compared with other values from
     * the same process, not as a wall-clock date.
     */
    var time: Long = builder.time

    /**
     * The builder never sets this, so every new param starts as not showing.
     */
    var isShowing: Boolean = false

    class Builder {
        var dialogAction: IDialogAction? = null
        var priority = 0
        var waitPriority = 0
        var arrivePriority = 0
        var isRealDialog = true
        var time: Long = 0

        fun dialog(dialogAction: IDialogAction?): Builder {
            this.dialogAction = dialogAction
            return this
        }

        fun priority(priority: Int): Builder {
            this.priority = priority
            return this
        }

        fun waitPriority(priority: Int): Builder {
            waitPriority = priority
            return this
        }

        fun arrivePriority(priority: Int): Builder {
            arrivePriority = priority
            return this
        }

        fun realDialog(real: Boolean): Builder {
            isRealDialog = real
            return this
        }

        fun build(): DialogParam {
            // The time is stamped at build rather than at builder creation, so two params built
            // from one builder get different, increasing times.
            time = System.nanoTime()
            return DialogParam(this)
        }
    }
}
