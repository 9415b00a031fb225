package repository;

/**
 * Base of the repositories that serve one kind of data, T.
 */
public abstract class BaseRepository<T> {
}
