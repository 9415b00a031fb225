package bindings;

/**
 * The request that card dependencies hold for their repository.
 */
public class RepositoryRequest {
}
