/*
 * Maps each item and drops any item the mapper turns into null, emitting the rest.
 */
package messages.chatsms.freechatmsg.domain.extensions

import io.reactivex.Observable

fun <T, R : Any> Observable<T>.mapNotNull(mapper: (T) -> R?): Observable<R> =
    flatMap { value -> mapper(value)?.let { Observable.just(it) } ?: Observable.empty() }
