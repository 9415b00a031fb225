package app.support.data;

import k6.n_2;
import k6.t_2;

/**
 * Deletes every row of one flow. A NULL flow matches nothing, because `=` with NULL is never true.
 */
public final class DeleteByFlowStatement extends t_2 {

    @Override
    public final String b() {
        return "DELETE FROM supportscreenitementity WHERE flow = ?";
    }

    public DeleteByFlowStatement(n_2 database) {
        super(database);
    }
}
