package unnamed;

/**
 * Query that holds an SQL string and the arguments to bind into it.
 */
public final class SimpleSqlQuery implements SqlBindable {
    public final String sql;
    public final Object[] args;

    public SimpleSqlQuery(String sql, Object[] args) {
        this.sql = sql;
        this.args = args;
    }

    public SimpleSqlQuery(String sql) {
        this(sql, null);
    }

    /**
     * Binds all of the arguments into the given statement.
     *
     * @param program      The statement to bind args into
     * @param args         The list of arguments to bind
     */
    public static void bindArguments(SqlStatement program, Object[] args) {
        if (args == null) {
            return;
        }
        final int count = args.length;
        for (int i=0; i < count; i++) {
            bindArgument(program, i + 1, args[i]);
        }
    }

    /**
     * Binds the given argument into the statement.
     *
     * @param program      The statement.
     * @param bindIndex    The 1-based index of the argument.
     * @param arg          The value of the argument.
     */
    public static void bindArgument(SqlStatement program, int bindIndex, Object arg) {
        if (arg == null) {
            program.bindNull(bindIndex);
        } else if (arg instanceof byte[]) {
            program.bindBlob(bindIndex, (byte[]) arg);
        } else if (arg instanceof Float) {
            program.bindDouble(bindIndex, (float) arg);
        } else if (arg instanceof Double) {
            program.bindDouble(bindIndex, (double) arg);
        } else if (arg instanceof Long) {
            program.bindLong(bindIndex, (long) arg);
        } else if (arg instanceof Integer) {
            program.bindLong(bindIndex, (int) arg);
        } else if (arg instanceof Short) {
            program.bindLong(bindIndex, (short) arg);
        } else if (arg instanceof Byte) {
            program.bindLong(bindIndex, (byte) arg);
        } else if (arg instanceof String) {
            program.bindString(bindIndex, (String) arg);
        } else if (arg instanceof Boolean){
            Boolean bool = (Boolean) arg;
            program.bindLong(bindIndex, bool ? 1 : 0);
        } else {
            throw new IllegalArgumentException("Cannot bind " + arg + " at index " + bindIndex
                    + " Supported types: null, byte[], float, double, long, int, short, byte,"
                    + " string");
        }
    }

    @Override
    public void bind(SqlStatement statement) {
        bindArguments(statement, args);
    }

    @Override
    public String getSql() {
        return sql;
    }
}
