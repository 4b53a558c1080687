package glide

// Glide under the name of its generated API (GlideApp.with(...)).
typealias GlideApp = com.bumptech.glide.Glide
