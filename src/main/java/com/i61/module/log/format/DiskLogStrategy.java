/*
 * Writes log lines to size-rotated CSV files on a Handler thread. log() posts each message to
 * WriteHandler, which gathers lines in a batch buffer and writes them once a batch fills (50 by
 * default) or 200 ms have passed since the last batch; a self-rescheduling message flushes the
 * BufferedWriter every 5 seconds. Files are named logs_N.csv, and a new index starts once the
 * current file reaches maxFileSize. shutdown() posts a final write, flush and close, then blocks
 * up to 2 seconds until the handler thread signals it is done.
 */
package com.i61.module.log.format;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 *@description 日志磁盘策略
 */
public class DiskLogStrategy implements LogStrategy {

	@NonNull
    private final WriteHandler writeHandler;
    /**
     * Lets only the first shutdown call signal the handler and wait; later calls return at once.
     */
    private final AtomicBoolean isShutdown = new AtomicBoolean(false);
    /**
     * Monitor shared by the thread waiting in shutdown and the handler thread that calls
     * notifyShutdownComplete.
     */
    private final Object shutdownLock = new Object();
    
    // 默认配置
    private static final int DEFAULT_BUFFER_SIZE = 32 * 1024; // 32KB buffer
    private static final long DEFAULT_FLUSH_INTERVAL_MS = 5000; // 5 seconds
    private static final long DEFAULT_BATCH_DELAY_MS = 200; // 200ms batch delay
    private static final int DEFAULT_BATCH_SIZE = 50; // Batch size threshold for real-time writing
    private static final int DEFAULT_MAX_QUEUE_SIZE = 1000; // 最大队列大小

	/**
	 * Only a WriteHandler is accepted; it gets a back reference so handleShutdown can wake the
	 * thread waiting in shutdown.
	 */
	public DiskLogStrategy(@NonNull Handler handler) {
        Utils.checkNotNull(handler);
        if (handler instanceof WriteHandler) {
            this.writeHandler = (WriteHandler) handler;
            this.writeHandler.setParentStrategy(this);
        } else {
            throw new IllegalArgumentException("Handler must be an instance of WriteHandler");
        }
    }

	/**
	 * Runs on the caller's thread and only posts a message; all file work happens on the handler's
	 * looper. After shutdown begins, messages are dropped silently.
	 */
	@Override
	public void log(int level, @Nullable String tag, @NonNull String message) {
        Utils.checkNotNull(message);
        if (writeHandler.isShutdown()) {
            return;
        }
        // 队列过大时丢弃尚未处理的写入消息
        if (writeHandler.getPendingLogCount() >= DEFAULT_MAX_QUEUE_SIZE) {
            // Removes every queued write message, including delayed batch triggers; lines already
            // moved into batchBuffer are kept and written later.
            writeHandler.removeMessages(WriteHandler.MSG_WRITE_LOG);
        }
        writeHandler.sendMessage(writeHandler.obtainMessage(WriteHandler.MSG_WRITE_LOG, message));
	}

    /**
     * Notify that shutdown is complete
     */
	void notifyShutdownComplete() {
        synchronized (shutdownLock) {
            shutdownLock.notifyAll();
        }
    }

    /**
     * Shutdown the disk strategy and wait for all pending operations to complete
     */
    public void shutdown() {
        if (isShutdown.compareAndSet(false, true)) {
            writeHandler.shutdown();
            // 等待关闭完成
            synchronized (shutdownLock) {
                try {
                    shutdownLock.wait(2000); // 最多等待2秒
                } catch (InterruptedException e) {
                    // Restores the interrupt flag so callers further up can still see the
                    // interruption.
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

	/**
	 * Owns the writer, the batch buffer and the file-rotation state; apart from the buffer, which
	 * is guarded by its own lock, this state is touched only by messages handled on its looper.
	 */
	static class WriteHandler extends Handler {

		@NonNull
        private final String folder;
        /**
         * Size limit in bytes at which writing moves on to the next logs_N.csv file.
         */
        private final int maxFileSize;
        private final int bufferSize;
        private final long flushIntervalMs;
        private final long batchDelayMs;
        private final int batchSize;

        private BufferedWriter bufferedWriter;
        private long lastFlushTime;
        private long lastBatchWriteTime;
        /**
         * Set from the caller's thread in shutdown and read by DiskLogStrategy.log to stop
         * posting.
         */
        private final AtomicBoolean shutdownFlag = new AtomicBoolean(false);
        private DiskLogStrategy parentStrategy;
        
        // 缓存当前日志文件，避免重复创建
        private File currentLogFile;
        private File cachedLogFile;
        private long cachedFileSize;
        
        // Batch writing fields
        private final List<String> batchBuffer = new ArrayList<>();
        /**
         * Count of lines added since the last writeBatch; reset together with batchBuffer.
         */
        private int pendingWriteCount;

		/**
		 * Defaults: 32 KB writer buffer, 5 s flush interval, 200 ms batch delay and 50 lines per
		 * batch.
		 */
		WriteHandler(@NonNull Looper looper, @NonNull String folder, int maxFileSize) {
            this(looper, folder, maxFileSize, DEFAULT_BUFFER_SIZE, DEFAULT_FLUSH_INTERVAL_MS, DEFAULT_BATCH_DELAY_MS, DEFAULT_BATCH_SIZE);
        }
		
		WriteHandler(@NonNull Looper looper, @NonNull String folder, int maxFileSize, 
		            int bufferSize, long flushIntervalMs, long batchDelayMs, int batchSize) {
            super(Utils.checkNotNull(looper));
            this.folder = Utils.checkNotNull(folder);
            this.maxFileSize = maxFileSize;
            this.bufferSize = bufferSize;
            this.flushIntervalMs = flushIntervalMs;
            this.batchDelayMs = batchDelayMs;
            this.batchSize = batchSize;
            this.lastFlushTime = System.currentTimeMillis();
            // With the batch clock starting at construction, a first line that arrives 200 ms or
            // more later is written at once.
            this.lastBatchWriteTime = System.currentTimeMillis();
            
            // Ensure directory exists
            File directory = new File(folder);
            if (!directory.exists()) {
                directory.mkdirs();
            }
            
            // Schedule periodic flush
            scheduleFlush();
        }

        void setParentStrategy(DiskLogStrategy strategy) {
            this.parentStrategy = strategy;
        }

		@Override
		public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                // A null obj marks a delayed batch trigger rather than a log line; it shares the
                // same what code so hasMessages and removeMessages cover both kinds.
                case MSG_WRITE_LOG:
                    String content = (String) msg.obj;
                    if (content != null) {
                        handleWriteLog(content);
                    } else {
                        writeBatch(); // Delayed batch write
                    }
                    break;
                case MSG_FLUSH_BUFFER:
                    handleFlushBuffer();
                    break;
                case MSG_SHUTDOWN:
                    handleShutdown();
                    break;
                default:
                    break;
            }
        }
		
		/**
		 * With the defaults, the 50th buffered line, or any line arriving 200 ms or more after the
		 * last batch write, causes an immediate write; otherwise one delayed trigger is queued so
		 * a lone line is still written about 200 ms later.
		 */
		private void handleWriteLog(@NonNull String content) {
            long currentTime = System.currentTimeMillis();
            boolean shouldWrite = false;
            
            // Locked because getPendingLogCount reads the buffer from the logging thread.
            synchronized (batchBuffer) {
                batchBuffer.add(content);
                pendingWriteCount++;
                
                // Check if we should write based on size threshold or time elapsed
                if (batchBuffer.size() >= batchSize || 
                    currentTime - lastBatchWriteTime >= batchDelayMs) {
                    shouldWrite = true;
                }
            }
            
            if (shouldWrite) {
                // Immediate write for real-time logging
                writeBatch();
            } else {
                // Schedule a delayed write if none is already scheduled
                if (!hasMessages(MSG_WRITE_LOG)) {
                    sendMessageDelayed(obtainMessage(MSG_WRITE_LOG, null), batchDelayMs);
                }
            }
        }
		
		/**
		 * Writes leftovers and pushes them to disk even when no new lines arrive, then reschedules
		 * itself.
		 */
		private void handleFlushBuffer() {
            writeBatch(); // Write any pending batched logs
            flushNow();
            scheduleFlush(); // Reschedule the next flush
        }
		
		/**
		 * The order matters: pending lines are written first, then flushed, then the writer is
		 * closed, and only then is the waiting thread woken.
		 */
		private void handleShutdown() {
            writeBatch(); // Write any pending logs
            flushNow();
            closeWriter();
            
            // Notify parent strategy that shutdown is complete
            if (parentStrategy != null) {
                parentStrategy.notifyShutdownComplete();
            }
        }

		private static final int MSG_WRITE_LOG = 1;
		private static final int MSG_FLUSH_BUFFER = 2;
		private static final int MSG_SHUTDOWN = 3;


		/**
		 * Rotation check before each batch. cachedFileSize is refreshed only on open and on flush,
		 * so a file can pass maxFileSize by whatever was written since the last refresh before the
		 * next batch moves on to a new file.
		 */
		private void ensureWriterReady() throws IOException {
            // 检查是否需要创建新文件
            if (currentLogFile != null && currentLogFile.exists()) {
                // A zero cached size is read as unknown, so a freshly opened empty file reads
                // length() from disk.
                long fileSize = cachedFileSize > 0 ? cachedFileSize : currentLogFile.length();
                if (fileSize >= maxFileSize) {
                    // 文件大小超过限制，关闭当前writer并创建新文件
                    closeWriter();
                    currentLogFile = null;
                    cachedLogFile = null;
                    cachedFileSize = 0;
                }
            }

            if (bufferedWriter == null) {
                File logFile = getLogFile(folder, "logs");
                // Appending lets a partly filled file picked by getLogFile keep growing after a
                // reopen.
                FileWriter out = new FileWriter(logFile, true);
                // Use configured buffer size
                bufferedWriter = new BufferedWriter(out, bufferSize);
                currentLogFile = logFile;
                cachedLogFile = logFile;
                // Length on disk at open time; bytes still held in the buffer are not counted.
                cachedFileSize = logFile.length();
            }
        }
		
		/**
		 * A flush failure is swallowed and the writer stays open; lastFlushTime and the cached
		 * size are left unchanged.
		 */
		private void flushNow() {
            if (bufferedWriter != null) {
                try {
                    bufferedWriter.flush();
                    lastFlushTime = System.currentTimeMillis();
                    // 更新缓存的文件大小
                    if (currentLogFile != null && currentLogFile.exists()) {
                        cachedFileSize = currentLogFile.length();
                    }
                } catch (IOException e) {
                    // Ignore the error, don't throw
                }
            }
        }
        
		/**
		 * The writer is nulled in finally, so the next ensureWriterReady reopens a file even if
		 * close failed.
		 */
		private void closeWriter() {
            if (bufferedWriter != null) {
                try {
                    bufferedWriter.flush();
                    bufferedWriter.close();
                } catch (IOException e) {
                    // Ignore the error, don't throw
                } finally {
                    bufferedWriter = null;
                }
            }
        }

		@NonNull
		private File getLogFile(@NonNull String folderName, @NonNull String fileName) {
            Utils.checkNotNull(folderName);
            Utils.checkNotNull(fileName);
            
            // 首先检查缓存的文件是否可用
            if (cachedLogFile != null && cachedLogFile.exists()) {
                // 检查缓存的文件大小,避免频繁检查
                long cachedSize = cachedFileSize > 0 ? cachedFileSize : cachedLogFile.length();
                if (cachedSize < maxFileSize) {
                    // 缓存文件仍然可用,直接返回
                    return cachedLogFile;
                } else {
                    // 文件已满,需要创建新文件
                    // 重置缓存,触发重新创建
                    cachedLogFile = null;
                    cachedFileSize = 0;
                }
            }
            
            File folder = new File(folderName);
            
            // 检查目录是否存在，如果不存在则创建
            if (!folder.exists()) {
                folder.mkdirs();
            }
            
            // 从索引0开始查找第一个不存在的文件编号
            int lastIndex = 0;
            File lastFile = null;
            File newFile = new File(folder, String.format("%s_%s.csv", fileName, lastIndex));
            
            while (newFile.exists()) {
                lastFile = newFile;
                lastIndex++;
                newFile = new File(folder, String.format("%s_%s.csv", fileName, lastIndex));
            }
            
            // newFile为第一个不存在的文件,lastFile为编号最大的已有文件
		
		if (lastFile != null) {
            long fileSize = lastFile.length();
            if (fileSize >= maxFileSize) {
                // 文件已满,需要使用新文件
                // 更新缓存为新文件
                cachedLogFile = newFile;
                cachedFileSize = 0;
                return newFile;
            } else {
                // 旧文件仍然可用,更新缓存并返回
                cachedLogFile = lastFile;
                cachedFileSize = fileSize;
                return lastFile;
            }
        } else {
            // 没有已有文件,使用新文件
            cachedLogFile = newFile;
            cachedFileSize = 0;
            return newFile;
        }
        }

		/**
		 * Called from the logging thread; both values are reset together in writeBatch, so they
		 * normally agree.
		 */
		int getPendingLogCount() {
            synchronized (batchBuffer) {
                return Math.max(batchBuffer.size(), pendingWriteCount);
            }
        }

		boolean isShutdown() {
            return shutdownFlag.get();
        }

		/**
		 * Posted once, behind the write messages already queued; handleShutdown also writes
		 * whatever is left in the buffer.
		 */
		void shutdown() {
            if (shutdownFlag.compareAndSet(false, true)) {
                sendMessage(obtainMessage(MSG_SHUTDOWN));
            }
        }

		/**
		 * Removing first keeps a single flush message pending, whoever calls this.
		 */
		private void scheduleFlush() {
            removeMessages(MSG_FLUSH_BUFFER);
            sendMessageDelayed(obtainMessage(MSG_FLUSH_BUFFER), flushIntervalMs);
        }
        
        /**
         * Takes a snapshot of the buffer under the lock and does file I/O outside it. The buffer
         * is cleared before writing, so lines in a batch that fails are not written again; closing
         * the writer makes the next batch reopen a file.
         */
        private void writeBatch() {
            List<String> batchToWrite;
            
            synchronized (batchBuffer) {
                if (batchBuffer.isEmpty()) {
                    return;
                }
                
                batchToWrite = new ArrayList<>(batchBuffer);
                batchBuffer.clear();
                pendingWriteCount = 0;
                lastBatchWriteTime = System.currentTimeMillis();
            }
            
            try {
                ensureWriterReady();
                
                // Write all logs in the batch
                for (String log : batchToWrite) {
                    bufferedWriter.write(log);
                }
                
                // Check if we should flush now - only flush if enough time has passed
                long currentTime = System.currentTimeMillis();
                // Otherwise the lines stay in the BufferedWriter until the buffer fills, the
                // periodic flush runs, or shutdown.
                if (currentTime - lastFlushTime >= flushIntervalMs) {
                    bufferedWriter.flush();
                    lastFlushTime = currentTime;
                    // 更新缓存的文件大小
                    if (currentLogFile != null && currentLogFile.exists()) {
                        cachedFileSize = currentLogFile.length();
                    }
                }
            } catch (IOException e) {
                // Close the writer on error to allow retry
                closeWriter();
            }
        }

	}

}
