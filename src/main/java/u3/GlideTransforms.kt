package u3

// Glide's bitmap transformations under the short names the code imports.
typealias f_2 = com.bumptech.glide.load.resource.bitmap.BitmapTransformation
typealias i_2 = com.bumptech.glide.load.resource.bitmap.CenterCrop
typealias k_2 = com.bumptech.glide.load.resource.bitmap.CircleCrop
typealias a0_2 = com.bumptech.glide.load.resource.bitmap.RoundedCorners
typealias s_2 = com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
