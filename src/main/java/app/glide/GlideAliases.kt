package app.glide

// Glide's classes under the names of its generated API: GlideApp.with(...) and its requests.
typealias GlideApp = com.bumptech.glide.Glide
typealias GlideRequest<T> = com.bumptech.glide.RequestBuilder<T>
typealias GlideRequests = com.bumptech.glide.RequestManager
