package tormevan.app.ui.screens.insufficientfunds;

/**
 * The insufficient-funds screen's route arguments, as the unlock steps hand them on: the amount the
 * rider is short, the flow that asked ("RENTAL", "SHARING") and the server's details text. A plain
 * Java class, so Moshi's own class adapter reads and writes it.
 */
public final class InsufficientFundsArgs {
    public final String amount;
    public final String controlFlow;
    public final String details;

    public InsufficientFundsArgs(String amount, String controlFlow, String details) {
        this.amount = amount;
        this.controlFlow = controlFlow;
        this.details = details;
    }
}
