package app.util

typealias Pair2<A, B> = Pair<A, B>
