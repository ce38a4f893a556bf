/*
 * Serializable category model; isChecked defaults to false and catLink to null, so input may omit
 * both.
 */
package app.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.dalsania.live.models.Cat")
data class Cat(val id: Int,
               val title:String,
                val image:String,
               val isChecked : Boolean = false,
               val catLink:String? = null,
)
