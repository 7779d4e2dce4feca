/*
 * Gives OkHttpClient a local alias, so NetworkClient names that same class.
 */
package unnamed

typealias NetworkClient = okhttp3.OkHttpClient
