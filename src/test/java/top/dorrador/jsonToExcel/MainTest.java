/*
 * Runs Main end to end on a temporary JSON folder and reads back the workbooks it writes. Main
 * takes the input folder and the output folder as its two arguments. Each reveList entry is
 * expected to yield a workbook named after its name field. The workbook holds a title row, then
 * one row per coloumnList column with its type mapped, and a relation note in the fourth cell
 * where one applies.
 */
package top.dorrador.jsonToExcel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.excel.EasyExcel;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MainTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void eachReveListEntryBecomesAFilledWorkbook() throws Exception {
        File json = tmp.newFolder("json");
        File out = tmp.newFolder("out");
        FileUtils.writeStringToFile(new File(json, "order.json"), "{\"tableName\":\"bs_order\",\"reveList\":["
                + "{\"name\":\"订单明细\",\"tableName\":\"bs_order_item\",\"coloumnList\":["
                + "{\"tblcolname\":\"id\",\"common\":\"主键\",\"type\":\"vchar(32)\"},"
                + "{\"tblcolname\":\"amount\",\"common\":\"金额\",\"type\":\"decimal(18,2)\"},"
                + "{\"tblcolname\":\"at\",\"common\":\"创建时间\",\"type\":\"datetime\"},"
                + "{\"tblcolname\":\"created_by\",\"common\":\"创建者\",\"type\":\"relation\"},"
                + "{\"tblcolname\":\"parent_id\",\"common\":\"父级ID\",\"type\":\"vchar(32)\"}]},"
                + "{\"name\":\"订单附件\",\"tableName\":\"bs_order_file\",\"coloumnList\":[]}]}",
                StandardCharsets.UTF_8);

        Main.main(new String[]{json.getPath(), out.getPath()});

        // An entry with an empty coloumnList is still expected to produce a workbook file.
        assertTrue(new File(out, "订单附件.xlsx").isFile());
        // headRowNumber(0) treats every row as data, so row 0 is the title row and rows 2 onward
        // are the columns in JSON order; row 1 is not checked.
        List<Map<Integer, String>> rows = EasyExcel.read(new File(out, "订单明细.xlsx")).sheet()
                .headRowNumber(0).doReadSync();
        assertArrayEquals(new String[]{"订单明细", "bs_order_item"}, cells(rows.get(0), 2));
        assertArrayEquals(new String[]{"id", "主键", "varchar", null}, cells(rows.get(2), 4));
        assertArrayEquals(new String[]{"amount", "金额", "number", null}, cells(rows.get(3), 4));
        assertArrayEquals(new String[]{"at", "创建时间", "datetime", null}, cells(rows.get(4), 4));
        assertArrayEquals(new String[]{"created_by", "创建者", "varchar", "关联link_User【id】"}, cells(rows.get(5), 4));
        // parent_id is expected to point at the top-level tableName bs_order, while created_by
        // points at link_User; both refer to id.
        assertArrayEquals(new String[]{"parent_id", "父级ID", "varchar", "关联bs_order【id】"}, cells(rows.get(6), 4));
    }

    /**
     * Copies cells 0 to count-1 from the sparse row map. An absent cell comes back as null, which
     * is how an empty fourth column is asserted.
     */
    private static String[] cells(Map<Integer, String> row, int count) {
        String[] cells = new String[count];
        for (int i = 0; i < count; i++) {
            cells[i] = row.get(i);
        }
        return cells;
    }
}
