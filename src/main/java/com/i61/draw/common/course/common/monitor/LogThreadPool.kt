/*
 * Provides two executors for log work: a single-thread executor for database inserts and a fixed
 * pool for live logs, sized from the processor count. Both are created when the companion object
 * is first used. addLogTask hands a Runnable to the fixed pool. cacheWarn writes a non-empty list
 * to the database through a Flowable on the IO scheduler and subscribes to it with a handler that
 * ignores what it emits.
 */
package com.i61.draw.common.course.common.monitor

import android.annotation.SuppressLint
import android.util.Log
import com.i61.module.base.database.DataBaseUtil
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

@Deprecated("not used")
class LogThreadPool {
    companion object {

        // 关于数据库插入的线程池
        val DB_EXECUTOR: ExecutorService = Executors.newSingleThreadExecutor { r ->
            Thread(r, "数据库Log执行器")
        }

        // 用于实时Log插入的线程池
        val LOG_EXECUTOR: ExecutorService = Executors.newFixedThreadPool(bestPoolSize()) { r ->
            Thread(r, "实时Log执行线程")
        }

        /**
         * 线程池最佳大小
         *
         * @return 线程池大小
         */
        private fun bestPoolSize(): Int{
            // Dividing by 1 - 0.9 multiplies the processor count by about ten, so 4 processors
            // give 4 / 0.09999999999999998, which truncates to 40.
            return try {
                (Runtime.getRuntime().availableProcessors() / (1 - 0.9)).toInt()
            } catch (t: Throwable) {
                // Falls back to a pool of 10 threads if querying the processor count throws.
                10
            }

        }

        @SuppressLint("CheckResult")
        private fun <T> cacheWarn(warns: List<T>?) {
            warns?.let {
                // An empty or null list creates no Flowable, so nothing reaches the database.
                if ((it.isNotEmpty())) {
                    val flowable = Flowable.create<Boolean>(
                        { emitter->
                        try {
                            // 将list插入到数据库
                            DataBaseUtil.getInstance().insert(it as List<Any>)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // 对外发射false，表示失败
                            emitter.onNext(false)
                        }
                        //无论插入是否成功,都返回true
                        emitter.onNext(true)
                    }, BackpressureStrategy.BUFFER
                    )
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    //发射完的回调
                    flowable.subscribe {

                    }

                }
            }
        }

        fun addDbTask(task: Runnable) {
            Log.d("LogTask", "addDbTask")
            // 提交的任务为空，task 未执行
            DB_EXECUTOR.submit {
            }

        }

        fun addLogTask(task: Runnable) {
            Log.d("LogTask", "addLogTask")
            // The task runs on one of the pool's threads, and several tasks can run at the same
            // time.
            LOG_EXECUTOR.execute(task)
        }
    }
}
