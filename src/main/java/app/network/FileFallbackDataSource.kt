/*
 * Wraps a media3 DataSource and passes each DataSpec through specTransformer first. File-scheme
 * URIs are then read from a FileInputStream, and every other URI is delegated to upstream. Whether
 * fileStream is set decides where read and close go, so open must come before any read.
 */
package app.network

import android.net.Uri
import androidx.core.net.toFile
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.TransferListener
import app.ads.DispatchLambda
import java.io.FileInputStream

/** Reads file:// URIs directly and hands every other scheme to the upstream source. */
class FileFallbackDataSource(
    private val upstream: DataSource,
    private val specTransformer: DispatchLambda,
) : DataSource {

    /**
     * Lets close act only after open, and is set before upstream.open, so a failed upstream open
     * is still closed upstream.
     */
    private var opened = false
    private var fileStream: FileInputStream? = null
    private var uri: Uri? = null

    override fun addTransferListener(transferListener: TransferListener) {
        upstream.addTransferListener(transferListener)
    }

    override fun close() {
        if (!opened) return
        opened = false
        if (fileStream != null) {
            fileStream?.close()
            fileStream = null
        } else {
            upstream.close()
        }
    }

    override fun open(dataSpec: DataSpec): Long {
        // A result that is not a DataSpec throws ClassCastException here.
        val resolved = specTransformer(dataSpec) as DataSpec
        opened = true
        uri = resolved.uri
        if (resolved.uri.scheme != "file") {
            opened = true
            return upstream.open(resolved)
        }
        val file = resolved.uri.toFile()
        // Skipping to position makes the first read start there; a 1000-byte file opened at
        // position 200 reports 800.
        fileStream = FileInputStream(file).apply { skip(resolved.position) }
        opened = true
        // The bytes from the requested position to the end are reported as the byte count.
        return file.length() - resolved.position
    }

    override fun read(buffer: ByteArray, offset: Int, length: Int): Int =
        fileStream?.read(buffer, offset, length) ?: upstream.read(buffer, offset, length)

    override fun getResponseHeaders(): Map<String, List<String>> = emptyMap()

    /**
     * uri is never cleared on close, so the last opened URI is still reported afterwards.
     */
    override fun getUri(): Uri? = uri ?: upstream.uri
}
