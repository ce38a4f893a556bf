/*
 * Binds one Cat to an image view. The view's selected state follows the cat's checked flag, and
 * Coil loads the cat's image into it. While the image loads, and if loading fails, a drawn badge
 * shows instead: a white circle with the title in bold black capitals. Focus and click listeners
 * are attached once in init, based on the adapter's focusEnabled flag.
 */
package app.adapters

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import androidx.recyclerview.widget.RecyclerView
import app.listeners.MultiClickListener
import app.models.Cat
import app.views.ViewFocusListener
import coil.load
import com.dalsania.live.R
import com.dalsania.live.databinding.EventCatItemBinding

class CatViewHolder(_adapter: CatAdapter, private val binding: EventCatItemBinding) :
    RecyclerView.ViewHolder(binding.rootImage) {

    fun bind(cat: Cat) {
        binding.rootImage.apply {
            isSelected = cat.isChecked
        }
        binding.rootImage.load(cat.image) {
            val context = binding.rootImage.context
            val text = cat.title.uppercase()
            // The badge side in pixels comes from a dimension resource, and the text size is that
            // side divided by 4.5, so a 90 px side gives 20 px text.
            val size = binding.rootImage.resources.getDimensionPixelSize(
                R.dimen._55sdp
            )
            // White circle with the upper-cased title centred on it
            val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            val paint = Paint()
            paint.isAntiAlias = true
            paint.color = Color.WHITE
            val sizeF = size.toFloat()
            canvas.drawOval(RectF(0f, 0f, sizeF, sizeF), paint)
            paint.color = Color.BLACK
            paint.textSize = sizeF / 4.5f
            paint.textAlign = Paint.Align.CENTER
            paint.typeface = Typeface.DEFAULT_BOLD
            val center = sizeF / 2f
            val descent = paint.descent()
            // ascent is negative, so subtracting half of ascent plus descent moves the baseline
            // down far enough to centre the glyphs vertically on the circle's centre.
            canvas.drawText(text, center, center - (paint.ascent() + descent) / 2, paint)
            val placeHolder = BitmapDrawable(context.resources, bitmap)
            // The same drawable serves as both placeholder and error image, and a new bitmap is
            // drawn on every bind.
            this.placeholder(placeHolder)
            this.error(placeHolder)
        }
    }

    init {
        if (_adapter.focusEnabled) {
            binding.rootImage.apply {
                onFocusChangeListener = ViewFocusListener(binding.rootImage, 2)
            }
        }
        binding.rootImage.setOnClickListener(MultiClickListener(4, _adapter, this))
    }
}
