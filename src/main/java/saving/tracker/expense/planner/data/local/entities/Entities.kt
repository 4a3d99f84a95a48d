package saving.tracker.expense.planner.data.local.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable
import java.math.BigDecimal
import java.util.Date

// The rows of the app's Room tables. schema.SchemaDelegate creates the tables, app.data.query.MoneyManagerDao
// writes them and app.data.query.QueryCallable reads them back. BigDecimal amounts are stored as TEXT and
// dates as epoch milliseconds. An id of 0 lets the table assign the next one.

/** One income (type 1) or expense (type 0). */
@Entity(tableName = "money_transaction")
data class Transaction(
    @PrimaryKey(autoGenerate = true) var id: Int = 0,
    var amount: BigDecimal = BigDecimal.ZERO,
    var category: Int = 0,
    var time: Date = Date(),
    var note: String? = "",
    var type: Int = 0
) : Serializable

/** A spending limit for one category over [timeFrom, timeTo]; period is its length in days. */
@Entity(tableName = "budget")
data class Budget(
    @PrimaryKey(autoGenerate = true) var id: Int = 0,
    var category: Int = 0,
    var amount: BigDecimal = BigDecimal.ZERO,
    var spend: BigDecimal = BigDecimal.ZERO,
    var period: Int = 0,
    var note: String? = "",
    @ColumnInfo(name = "time_from") var timeFrom: Date = Date(),
    @ColumnInfo(name = "time_to") var timeTo: Date = Date(),
    var repeat: Boolean = false,
    @ColumnInfo(name = "time_create") var timeCreate: Date = Date()
) : Serializable

/** termTime is "years" or "months"; a business loan keeps its payment frequency in timeStart. */
@Entity(tableName = "personal_loan")
data class PersonalLoan(
    @PrimaryKey(autoGenerate = true) var id: Int = 0,
    var amount: Double = 0.0,
    @ColumnInfo(name = "interest_rate") var interestRate: Float = 0f,
    @ColumnInfo(name = "time_start") var timeStart: String = "",
    @ColumnInfo(name = "loan_term") var loanTerm: Int = 0,
    @ColumnInfo(name = "term_time") var termTime: String = "",
    var currency: String = "",
    @ColumnInfo(name = "time_create") var timeCreate: Date = Date()
) : Serializable

/**
 * Same columns as PersonalLoan in a table of its own; amount is a Double here, unlike the
 * BigDecimal TEXT of transactions and budgets. history_loan rows point here with typeLoan 1.
 */
@Entity(tableName = "car_loan")
data class CarLoan(
    @PrimaryKey(autoGenerate = true) var id: Int = 0,
    var amount: Double = 0.0,
    @ColumnInfo(name = "interest_rate") var interestRate: Float = 0f,
    @ColumnInfo(name = "time_start") var timeStart: String = "",
    @ColumnInfo(name = "loan_term") var loanTerm: Int = 0,
    @ColumnInfo(name = "term_time") var termTime: String = "",
    var currency: String = "",
    @ColumnInfo(name = "time_create") var timeCreate: Date = Date()
) : Serializable

/**
 * Same columns as PersonalLoan; in this table timeStart holds the payment frequency rather than a
 * start date, and history_loan rows point here with typeLoan 2.
 */
@Entity(tableName = "business_loan")
data class BusinessLoan(
    @PrimaryKey(autoGenerate = true) var id: Int = 0,
    var amount: Double = 0.0,
    @ColumnInfo(name = "interest_rate") var interestRate: Float = 0f,
    @ColumnInfo(name = "time_start") var timeStart: String = "",
    @ColumnInfo(name = "loan_term") var loanTerm: Int = 0,
    @ColumnInfo(name = "term_time") var termTime: String = "",
    var currency: String = "",
    @ColumnInfo(name = "time_create") var timeCreate: Date = Date()
) : Serializable

/** A loan calculation: idSub is the id of the loan row, typeLoan 0 personal, 1 car, 2 business. */
@Entity(tableName = "history_loan")
data class HistoryMoneyManager(
    @PrimaryKey(autoGenerate = true) var id: Int = 0,
    @ColumnInfo(name = "id_sub") var idSub: Int = 0,
    var amount: Double = 0.0,
    @ColumnInfo(name = "interest_rate") var interestRate: Float = 0f,
    @ColumnInfo(name = "loan_term") var loanTerm: Int = 0,
    @ColumnInfo(name = "term_time") var termTime: String = "",
    var currency: String = "",
    @ColumnInfo(name = "type_loan") var typeLoan: Int = 0,
    @ColumnInfo(name = "time_create") var timeCreate: Date = Date()
) : Serializable

/** A saving calculation: period counts termTime units ("years" or "months"). */
@Entity(tableName = "history_savings")
data class HistorySaving(
    @PrimaryKey(autoGenerate = true) var id: Int = 0,
    var initial_deposit: Double = 0.0,
    var currency: String = "",
    @ColumnInfo(name = "interest_rate") var interestRate: Float = 0f,
    var period: Int = 0,
    @ColumnInfo(name = "term_time") var termTime: String = "",
    @ColumnInfo(name = "time_start") var timeStart: String = ""
) : Serializable
