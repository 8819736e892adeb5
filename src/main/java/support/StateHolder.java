package support;

public final class StateHolder implements o3.e_2 {

    /**
     * Public and mutable with no initializer, so it stays null until assigned.
     */
    public b0.d_2 state;
}
