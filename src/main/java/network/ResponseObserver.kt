package network

/** The Rx ResponseObserver under the package some screens import it from. */
typealias ResponseObserver<T> = net.ResponseObserver<T>
