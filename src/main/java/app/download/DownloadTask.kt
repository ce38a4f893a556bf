/*
 * Downloads updateUrl into destinationFile, resuming from the bytes already on disk, and reports
 * through resolveViewModel's state flow. The view model holds the shared state: bytesDownloaded is
 * both the resume offset and the running count, isCancelled is polled between chunks, and prefs
 * keeps the expected total under totalBytes_11. That stored total lets a later run tell a finished
 * file from a partial one. Any exception ends the run with ErrorState.
 */
package app.download

import java.io.File
import java.io.InputStream
import java.io.RandomAccessFile
import okhttp3.Request

class DownloadTask(private val destinationFile: File, private val resolveViewModel: ResolveViewModel, private val updateUrl: String) {

    suspend fun run() {
        val sharedPreferences = resolveViewModel.prefs
        try {
            // If a previous download was interrupted, check file size
            if (destinationFile.exists()) {
                val downloadedBytesSoFar = destinationFile.length()
                resolveViewModel.bytesDownloaded = downloadedBytesSoFar

                val totalDownloadedBytes = sharedPreferences.getLong("totalBytes_11", 0L)
                // A file whose length equals the stored total counts as complete, and nothing is
                // fetched.
                if (resolveViewModel.bytesDownloaded == totalDownloadedBytes) {
                    resolveViewModel.state.emit(IdleState)
                    return
                }
            }
            // Prepare request with range header if resuming download
            val requestBuilder = Request.Builder().url(updateUrl)

            if (resolveViewModel.bytesDownloaded > 0) {
                requestBuilder.addHeader("Range", "bytes=${resolveViewModel.bytesDownloaded}-")
            }

            // ReadyState is emitted before the request is sent, so observers see it even when the
            // request then fails.
            resolveViewModel.state.emit(ReadyState)

            val request = requestBuilder.build()

            val response = resolveViewModel.httpClient.value.newCall(request).execute()
            if (!response.isSuccessful) {
                response.close()
                throw Exception("Failed to download file: ${response.message}")
            }
            // A server that ignores the range sends the whole file (200, not 206): it is written
            // again from the start.
            if (response.code != 206) resolveViewModel.bytesDownloaded = 0

            // The content length covers only the remaining bytes, so the offset is added back. A
            // 206 reply of 700 bytes after 300 bytes on disk gives 1000.
            val totalBytes: Long = response.body?.contentLength()?.plus(resolveViewModel.bytesDownloaded) ?: throw Exception("Response body is null")

            val editor = sharedPreferences.edit()
            // The total is saved before streaming, so an interrupted run still leaves the full
            // size to compare against next time.
            editor.putLong("totalBytes_11", totalBytes)
            editor.apply()


            val inputStream: InputStream = response.body?.byteStream() ?: throw Exception("Failed to get input stream")
            // Seeking to bytesDownloaded appends after the kept bytes when resuming. When the
            // count was reset to 0, writing starts at the beginning of the file.
            val outputStream = RandomAccessFile(destinationFile, "rw").apply { seek(resolveViewModel.bytesDownloaded) }

            val totalSize = resolveViewModel.formatSize(totalBytes)

            var length: Int
            val buffer = ByteArray(8192)
            while (inputStream.read(buffer).also { length = it } != -1) {
                // Cancelling keeps the partial file, so the next run resumes from its length.
                if (resolveViewModel.isCancelled) {
                    resolveViewModel.state.emit(LoadingState)
                    inputStream.close()
                    outputStream.close()
                    return
                }

                outputStream.write(buffer, 0, length)
                resolveViewModel.bytesDownloaded += length
                // Multiplying before dividing keeps the percent exact in Long arithmetic. For
                // example, 250 of 1000 bytes gives 25.
                val progress = ((resolveViewModel.bytesDownloaded * 100) / totalBytes).toInt()
                val downloadProgressSize: String = "${resolveViewModel.formatSize(resolveViewModel.bytesDownloaded)}/$totalSize"
                resolveViewModel.state.emit(Progress(progress, downloadProgressSize))
            }
            outputStream.close()
            inputStream.close()
            resolveViewModel.state.emit(IdleState)
        } catch (e: Exception) {
            e.printStackTrace()
            resolveViewModel.state.emit(ErrorState)
        }
    }
}
