package app.network

// Glide's classes under the names the code uses: the request builder, the request manager and Glide itself.
typealias GlideEngine<T> = com.bumptech.glide.RequestBuilder<T>
typealias GlideRequests = com.bumptech.glide.RequestManager
typealias ImageLoader = com.bumptech.glide.Glide
